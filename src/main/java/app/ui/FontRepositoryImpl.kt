package app.ui

/** The program's fonts, with the loaders that take fonts from it. */
class FontRepositoryImpl : FontStorage {
    /**
     * Created with the repository and never replaced.
     */
    val observers = ObserverRegistry<ThemeFontsLoader>()
}
