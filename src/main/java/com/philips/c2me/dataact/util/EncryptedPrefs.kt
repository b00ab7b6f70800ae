package com.philips.c2me.dataact.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * AndroidX-Security encrypted SharedPreferences for DataAct state.
 *
 * Until [initialize] has run, reads return `null` and writes are dropped.
 */
object EncryptedPrefs {
    private const val KEY_EPOCH_TIME = "epochTimeKey"

    private var prefs: SharedPreferences? = null

    /** Saved epoch time, `null` when unset. */
    fun getEpochTime(): Long? = prefs?.getLong(KEY_EPOCH_TIME, 0)?.takeIf { it != 0L }

    /** Idempotent; safe to call repeatedly. */
    fun initialize(context: Context) {
        // The outer check skips locking once set; the inner one stops two threads from both
        // creating prefs.
        if (prefs == null) {
            synchronized(this) {
                if (prefs == null) {
                    val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                    // Keys use deterministic SIV so the same name always encrypts to the same
                    // stored key; values use GCM.
                    prefs = EncryptedSharedPreferences.create(
                        "DataActPreferences",
                        masterKey,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
            }
        }
    }

    fun saveEpochTime(l: Long) {
        // apply() updates memory at once and writes to disk asynchronously.
        prefs?.edit()?.putLong(KEY_EPOCH_TIME, l)?.apply()
    }
}
