package common

/** The stored scale of a downloaded remote font. */
class RemoteFontMeta(val displayName: String, val fileBaseName: String, val mainScale: Float, val uppercaseScale: Float)
