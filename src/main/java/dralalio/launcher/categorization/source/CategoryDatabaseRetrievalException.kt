package dralalio.launcher.categorization.source

import app.ui.describeRetrievalError

/** The app-category database could not be had: 1 the access mode asked for is unavailable, 2 reading it failed. */
class CategoryDatabaseRetrievalException(val code: Int, cause: Throwable?) : Exception(describeRetrievalError(code), cause)
