/*
 * A single shared property reference for CorrectionItem's label.
 */
package app.ui;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class LabelProperty extends PropertyReference1Impl {
    
    public static final LabelProperty INSTANCE;

    static {
        INSTANCE = new LabelProperty(CorrectionItem.class, "label", "getLabel()Ljava/lang/String;", 0);
    }

    public LabelProperty(Class owner, String name, String signature, int i) {
        super(owner, name, signature, i);
    }
    @Override
    public final Object get(Object receiver) {
        // A receiver that is not a CorrectionItem fails the cast with ClassCastException.
        return ((CorrectionItem) receiver).getLabel();
    }
}
