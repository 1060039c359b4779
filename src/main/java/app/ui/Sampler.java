package app.ui;

/** Picks a value for an object. */
public interface Sampler {
    Object lookup(Object object, Object value);
}
