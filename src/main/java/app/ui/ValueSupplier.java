/*
 * Single-method source of an untyped value, read through get.
 */
package app.ui;

public interface ValueSupplier {

    Object get();
}
