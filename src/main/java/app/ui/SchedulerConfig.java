package app.ui;

/** The settings of a scheduler. */
public class SchedulerConfig {
}
