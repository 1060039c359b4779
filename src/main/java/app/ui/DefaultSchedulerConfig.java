/*
 * A final subclass with an empty body, so it adds nothing to SchedulerConfig.
 */
package app.ui;

public final class DefaultSchedulerConfig extends SchedulerConfig {
}
