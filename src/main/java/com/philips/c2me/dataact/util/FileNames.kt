/*
 * Builds archive names and paths, and display dates, from one epoch-second value kept in
 * EncryptedPrefs. buildStoragePath stores that value before buildFileName runs through folderName
 * and formatTimestamp, which read it back. formatTimestamp and parseFileDate return null when
 * nothing is stored.
 */
package com.philips.c2me.dataact.util

import android.content.Context
import android.text.format.DateFormat
import app.infra.AppInfra2
import app.setup.AppState
import app.setup.FolderNameConfig
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Date-time formatting, filename construction, and storage-path helpers used when writing and
 * naming archives.
 */

fun Date.formatDateTime(context: Context): String {
    // Both parts follow the Context's locale, and the time part follows its 12/24-hour setting.
    val dateFormat =
        DateFormat.getDateFormat(context).format(this)
    val timeFormat =
        DateFormat.getTimeFormat(context).format(this)
    return "$dateFormat $timeFormat"
}

fun buildStoragePath(fileDirPath: String, epochTime: Long): String {
    EncryptedPrefs.saveEpochTime(epochTime)

    val fileName = buildFileName()
    return fileDirPath + File.separator + "DataAct" + File.separator + fileName
}

fun File.parseFileDate(): Date? {
    // The receiver is not read; the date comes from the stored seconds, printed in the system zone
    // and parsed back with the same pattern.
    val epochTimeSeconds = getSavedEpochTime() ?: return null

    val instant = Instant.ofEpochSecond(epochTimeSeconds)
    val localDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    val formattedDateString = localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a"))
    val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault())
    return dateFormat.parse(formattedDateString)
}

fun formatTimestamp(suffixFormat: String?): String? {
    val epochTimeSeconds = getSavedEpochTime() ?: return null

    // Strip filesystem-illegal characters without collapsing separators
    val rawSafe = if (suffixFormat.isNullOrEmpty()) {
        DEFAULT_SUFFIX_FORMAT
    } else {
        // Each run of illegal characters becomes that many underscores, so "HH:mm" becomes "HH_mm"
        // with its length kept.
        suffixFormat.replace(Regex("[\\u0000/\\\\?%*:|\"<>]+")) { matchResult ->
            "_".repeat(matchResult.value.length)
        }.ifEmpty { DEFAULT_SUFFIX_FORMAT }
    }

    // A pattern with none of these letters, such as "___", would print no time, so the default is
    // used.
    val hasDateLetter = rawSafe.any { it in "aAcCdDEeHhLlKkMmsSyYzZ" }

    val safe = if (!hasDateLetter) {
        DEFAULT_SUFFIX_FORMAT
    } else {
        try {
            // ofPattern throws IllegalArgumentException for a pattern it cannot parse, which sends
            // it to the default.
            DateTimeFormatter.ofPattern(rawSafe, Locale.getDefault()) // validate only
            rawSafe
        } catch (e: IllegalArgumentException) {
            AppInfra2.getLoggerDelegates().first().info(
                "FileManager",
                "Invalid date format: ${e.message}"
            )
            DEFAULT_SUFFIX_FORMAT
        }
    }

    val instant = Instant.ofEpochSecond(epochTimeSeconds)
    val zone = ZoneId.systemDefault()
    val dateTime = instant.atZone(zone).toLocalDateTime()
    return try {
        val formatter = DateTimeFormatter.ofPattern(safe, Locale.getDefault()).withZone(zone)
        dateTime.format(formatter)
    } catch (e: Exception) {
        AppInfra2.getLoggerDelegates().first().info(
            "FileManager",
            "Formatting error: ${e.message}"
        )
        dateTime.format(DateTimeFormatter.ofPattern(DEFAULT_SUFFIX_FORMAT, Locale.getDefault()))
    }
}

fun getSavedEpochTime(): Long? = EncryptedPrefs.getEpochTime()

/**
 * Uses the stored date when a zip named after AppState.titleText is found, otherwise the current
 * time.
 */
fun recentFileDateText(context: Context): String = try {
    (FileManager.findZipFile(AppState.titleText)?.let { file ->
        file.parseFileDate()
    } ?: Date()).formatDateTime(context)
} catch (e: IllegalArgumentException) {
    AppInfra2.getLoggerDelegates().first().debug(
        "FileManager",
        "Recent file error"
    )
    ""
}

// Uses footerText when the config has no name; appends a timestamp when the config asks for one.
fun folderName(rootFolderDetails: FolderNameConfig): String {
    var name = rootFolderDetails.name
    if (name.isEmpty()) {
        name = AppState.footerText
    }
    return if (rootFolderDetails.appendTimestamp) {
        name + "_" + formatTimestamp(rootFolderDetails.timestampFormat)
    } else {
        name
    }
}

fun buildFileName(): String {
    // Fall back to footerText when no FolderNameConfig is present.
    val folderCfg = AppState.configuration.folderNameConfig
        ?: FolderNameConfig(name = AppState.footerText)
    val base = folderName(folderCfg)
    // Uses the same underscore replacement, then trims and keeps the first 80 characters, so a
    // long name loses the end of its timestamp first.
    val safeFileName = base.replace(Regex("[\\u0000/\\\\?%*:|\"<>]+")) { matchResult ->
        "_".repeat(matchResult.value.length)
    }.trim()
    return if (safeFileName.length > 80) safeFileName.take(80) else safeFileName
}

/**
 * Gives a two-digit day, full month name and four-digit year, then 12-hour hour-minute and the
 * AM/PM marker, with no colons.
 */
private const val DEFAULT_SUFFIX_FORMAT = "ddMMMMyyyy_hh-mm_a"
