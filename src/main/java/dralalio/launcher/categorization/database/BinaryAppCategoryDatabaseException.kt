package dralalio.launcher.categorization.database

import app.ui.describeHeaderError

/** The app-category database's bytes are not a database: 1 a wrong header, 2 another version, 3 a wrong checksum. */
class BinaryAppCategoryDatabaseException(val code: Int) : Exception(describeHeaderError(code))
