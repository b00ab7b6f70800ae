/*
 * Values are keyed by StorageKey. AuthSatkImpl turns a null load into NoActiveExchangeException.
 */
package fd

import com.philips.platform.authsatk.StorageKey

/**
 * Keeps the tokens of the last exchange. save throws StorageException when the value cannot be
 * kept; load returns null when nothing is stored under the key.
 */
interface TokenStorage {
    fun save(key: StorageKey, value: String)

    fun load(key: StorageKey): String?
}
