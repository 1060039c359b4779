package app.ui;

import java.util.Random;

public final class RandomProvider extends RandomSource {
    public final ThreadLocalValue threadLocalRandom;

    public RandomProvider() {
        this.threadLocalRandom = new ThreadLocalValue(1);
    }

    @Override 
    public Random getRandom() {
        // Each thread gets its own Random from the thread-local value, so callers never share one
        // instance across threads.
        return (Random) this.threadLocalRandom.get();
    }
}
