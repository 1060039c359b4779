package app.ui

/** What the user has yet to be introduced to. */
interface OnboardingState
