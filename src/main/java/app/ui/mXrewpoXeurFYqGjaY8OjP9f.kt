package app.ui

import kotlinx.coroutines.Dispatchers

/** The dispatcher that the notification listener's work runs on. */
object mXrewpoXeurFYqGjaY8OjP9f {
    val Aj8IhL3jT7V1 = Dispatchers.IO
}
