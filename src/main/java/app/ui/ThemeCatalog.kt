package app.ui

import org.json.JSONArray

/** The themes of the catalog, as the catalog's data describes them. */
class ThemeCatalog(val themes: JSONArray)
