/*
 * Constructor wrapper for a given class whose behaviour comes from ConstructorBase.
 */
package app.ui;

public final class ReflectiveConstructor extends ConstructorBase {

    public ReflectiveConstructor(Class<?> cls) throws NoSuchMethodException {
        super(cls);
    }
}
