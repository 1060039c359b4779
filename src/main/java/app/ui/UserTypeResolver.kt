package app.ui

import android.os.UserHandle

/** Tells which kind of user profile a user handle belongs to. */
fun interface UserTypeResolver {
    /**
     * A fun interface, so a lambda can stand in for an implementation.
     */
    fun resolve(user: UserHandle): UserType
}
