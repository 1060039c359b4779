package app.ui;

/** The receiver that notifyingSuspendLambda takes; the code uses it only there. */
public final class NotifyingLambdaReceiver {
}
