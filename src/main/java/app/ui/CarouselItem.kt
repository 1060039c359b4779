package app.ui

/** One caption of the carousel with its image. */
class CarouselItem(val title: String, val imageRes: Int)
