package app.tagging

/**
 * Builds the record from only the receiver's id and details.
 */
internal fun SessionParser.toWorkSpecRecord() = HandleInfo(id, details)
