package app.ui;

/** A click or long click, handed to the main thread to be handled there. */
public interface ClickEvent extends Runnable {
}
