package app.ui

/** Brings the user's data up to date. */
interface UserRepository {
    suspend fun update()
}
