/*
 * Kotlin Random whose calls are all served by the java.util.Random that getImpl reads from the
 * ThreadLocalValue field on each use.
 */
package app.ui;

import java.util.Random;
import kotlin.random.AbstractPlatformRandom;

public final class RandomProvider extends AbstractPlatformRandom {
    public final ThreadLocalValue threadLocalRandom;

    public RandomProvider() {
        this.threadLocalRandom = new ThreadLocalValue(1);
    }

    @Override 
    public Random getImpl() {
        return (Random) this.threadLocalRandom.get();
    }
}
