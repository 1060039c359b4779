/*
 * A concrete DelegatingItem that passes its delegate straight to the superclass.
 */
package app.ui;

public final class SheetItemBase extends DelegatingItem {
    public SheetItemBase(ItemDelegate delegate) {
        super(delegate);
    }
}
