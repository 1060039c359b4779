/*
 * Declares a callback taking two untyped arguments and returning nothing.
 */
package app.ui;

public interface PairConsumer {
    void accept(Object arg1, Object arg2);
}
