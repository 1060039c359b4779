package com.airbnb.lottie.animation.content;

/** Stand-in (built with the program): Lottie's PathContent, a content that gives a path, which the library keeps to its own package. */
public interface DrawableContent extends PathContent {
}
