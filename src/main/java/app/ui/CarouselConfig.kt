package app.ui

/** The carousel's items as a [ConfigSource]. */
class CarouselConfig(private val items: List<CarouselItem>) : ConfigSource {
    /**
     * Returns the same list on each call; it is not copied.
     */
    override fun load(): List<CarouselItem> = items
}
