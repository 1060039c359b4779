package app.ui

/** An icon shape, stored by its id. */
class IconShape(val id: Int) {
    /**
     * IconShapes.wrap takes this companion as its shape argument.
     */
    companion object
}
