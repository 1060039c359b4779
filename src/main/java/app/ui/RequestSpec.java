package app.ui;

/** What a tracked request asked for. */
public class RequestSpec {
}
