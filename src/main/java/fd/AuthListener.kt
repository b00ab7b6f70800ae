/*
 * A success carries no data; onError carries an AuthSatkException.
 */
package fd

import com.philips.platform.authsatk.AuthSatkException

/** Told once about the outcome of an AuthSatk exchange or refresh. */
interface AuthListener {
    fun onSuccess()

    fun onError(error: AuthSatkException)
}
