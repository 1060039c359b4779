package app.ui;

/** One dispatch of a dispatcher, of the given kind. */
public class DispatchTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public DispatchTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
