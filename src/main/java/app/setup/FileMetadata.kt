/*
 * Identifies a file by device ID, service name and filename; appendToEOF defaults to false.
 */
package app.setup

data class FileMetadata(
    val deviceID: String,
    val serviceName: String,
    val filename: String,
    val appendToEOF: Boolean = false
)
