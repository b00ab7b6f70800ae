package app.setup

/**
 * Configuration object used to define how a folder should be named.
 */
data class FolderNameConfig(
    // The base name of the folder
    val name: String,

    // Whether or not to append a timestamp after the folder name (default = true)
    val appendTimestamp: Boolean = true,

    // Date format used if timestamp is included
    val timestampFormat: String = "ddMMMMyyyy_hh-mm_a"
)
