package app.ui;

import java.util.List;

/** A source of the program's configured items. */
public interface ConfigSource {
    /**
     * Each implementation decides whether every call returns the same list.
     */
    List<CarouselItem> load();
}
