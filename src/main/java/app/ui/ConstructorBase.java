package app.ui;

import java.lang.reflect.Constructor;

/** Holds the no-argument constructor of a class's superclass. */
public abstract class ConstructorBase {
    public final Constructor<?> constructor;

    protected ConstructorBase(Class<?> cls) throws NoSuchMethodException {
        // cls must have a superclass. Throws NoSuchMethodException when it has no no-argument
        // constructor; private ones are found too.
        this.constructor = cls.getSuperclass().getDeclaredConstructor();
    }
}
