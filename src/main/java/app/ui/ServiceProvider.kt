package app.ui

/** What a class is mapped to in a class map (newClassMap). */
interface ServiceProvider
