package app.ui

/** Asks the user to review the app. */
interface ReviewRequester : Feedback
