/*
 * Internal runtime error that carries the StorageKey it concerns.
 */
package com.philips.platform.authsatk

internal class StorageException(message: String, val key: StorageKey) : RuntimeException(message)
