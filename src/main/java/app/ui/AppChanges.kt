package app.ui

/** What a check of the installed apps found to write to the launcher database. */
class AppChanges(
    val upsert: Set<AppKey>,
    val remove: Set<AppKey>,
    val disable: Set<AppKey>,
    val hide: Set<AppKey>,
    val appsChanged: Boolean,
)
