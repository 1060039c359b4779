package app.ui

/** Kinds of user profile that an item can belong to. */
enum class UserType {
    PRIMARY,
    /**
     * UserProfiles.resolve never produces this value; it gives only the other two.
     */
    PRIVATE_SPACE,
    PROFILE,
}
