package app.ui

/** Access to the device's user profiles. */
interface UserHelper
