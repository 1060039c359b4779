package app.ui

import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

/** The program's JSON format: kotlinx Json's encoding and decoding of strings. */
open class JsonCodec(val json: Json) : StringFormat by json
