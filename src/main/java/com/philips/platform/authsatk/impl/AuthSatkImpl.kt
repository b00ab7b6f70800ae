/*
 * Runs token exchange and token refresh against an AuthClient, persists the resulting tokens in
 * TokenStorage and reports the outcome through an AuthListener. Both operations are launched in
 * GlobalScope on a one-thread dispatcher. Each calls the client and, in the client's callback,
 * saves the returned fields with logging around each save. Storage failures, client failures and
 * anything thrown while starting the request all end in onError with an AuthSatkException. The
 * getters read the stored values back and throw NoActiveExchangeException when a key is missing.
 * Refresh depends on an earlier successful exchange having stored USER_ID and REFRESH_TOKEN;
 * without them it fails before the client is called.
 */
package com.philips.platform.authsatk.impl

import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.NoActiveExchangeException
import com.philips.platform.authsatk.StorageException
import com.philips.platform.authsatk.StorageKey
import fd.AuthListener
import fd.AuthSatk
import fd.Logger
import fd.TokenStorage
import fd.UserInfo
import gd.AuthClient
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class AuthSatkImpl(
    private val logger: Logger,
    private val tokenStorage: TokenStorage,
    private val client: AuthClient
) : AuthSatk {
    // Token requests run one after another on a single background thread
    private val coroutineDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Returns at once; the work runs later on coroutineDispatcher, so the stored user id and
     * refresh token are read when the coroutine runs, not when this method is called.
     */
    override fun refreshToken(resultListener: AuthListener) {
        logger.log(LogLevel.INFO, "Refresh Token", "Exchange token queued")
        GlobalScope.launch(coroutineDispatcher) {
            try {
                logger.log(LogLevel.INFO, "Refresh Token Request", "Refresh token request started")
                // getUserInfo is evaluated before getRefreshToken, so a missing USER_ID is
                // reported first; either NoActiveExchangeException is caught by the outer catch
                // and the client is not called.
                client.refreshToken(getUserInfo().userId, getRefreshToken()) { result ->
                    result.fold(
                        onSuccess = { refreshResult ->
                            try {
                                logger.log(
                                    LogLevel.INFO,
                                    "Refresh Token Request",
                                    "Refresh token request completed"
                                )
                                logger.log(
                                    LogLevel.DEBUG,
                                    "Refresh Token Storage",
                                    "Storing ${StorageKey.ACCESS_TOKEN} in storage"
                                )
                                // The !! turns a null accessToken into a NullPointerException,
                                // which the StorageException catch below does not handle.
                                tokenStorage.save(
                                    StorageKey.ACCESS_TOKEN,
                                    refreshResult.accessToken!!
                                )
                                logger.log(
                                    LogLevel.DEBUG,
                                    "Refresh Token Storage",
                                    "Storing ${StorageKey.REFRESH_TOKEN} in storage"
                                )
                                // The access token is saved first, so if this second save throws,
                                // the new access token stays in storage beside the previous
                                // refresh token.
                                tokenStorage.save(
                                    StorageKey.REFRESH_TOKEN,
                                    refreshResult.refreshToken!!
                                )
                                logger.log(LogLevel.INFO, "Refresh Token", "Exchange token succeeded")
                                resultListener.onSuccess()
                            } catch (e: StorageException) {
                                logger.log(
                                    LogLevel.ERROR,
                                    "Refresh Token Storage Failed",
                                    "Storing ${e.key} in storage failed: ${e.message}"
                                )
                                resultListener.onError(AuthSatkException("Failed to store refresh information", e))
                                logger.log(LogLevel.INFO, "Refresh Token", "Refresh token failed")
                            }
                        },
                        onFailure = { error ->
                            logger.log(
                                LogLevel.INFO,
                                "Refresh Token",
                                "Refresh token failed: ${error.message}"
                            )
                            resultListener.onError(AuthSatkException("Failed to refresh token", error))
                        }
                    )
                }
            } catch (e: Throwable) {
                // Catches everything thrown on the dispatcher thread while the request is being
                // started, such as NoActiveExchangeException from the storage reads or a
                // MalformedURLException from a client that builds URLs; each is wrapped in
                // AuthSatkException before reaching the listener.
                logger.log(LogLevel.INFO, "Refresh Token", "Refresh token failed: ${e.message}")
                resultListener.onError(AuthSatkException("Failed to refresh token", e))
            }
        }
    }

    /**
     * Returns the stored access token, or throws NoActiveExchangeException when none is stored,
     * for example before the first successful exchange.
     */
    override fun getAccessToken(): String {
        val accessToken = tokenStorage.load(StorageKey.ACCESS_TOKEN)

        return tokenStorage.load(StorageKey.ACCESS_TOKEN) ?: throw NoActiveExchangeException()
    }

    /**
     * UserInfo carries only the stored USER_ID; a missing id throws instead of returning an empty
     * UserInfo.
     */
    override fun getUserInfo(): UserInfo {
        val userId = tokenStorage.load(StorageKey.USER_ID) ?: throw NoActiveExchangeException()
        return UserInfo(userId)
    }

    /**
     * Not one of the AuthSatk overrides; refreshToken uses it to read the token it sends to the
     * client.
     */
    fun getRefreshToken(): String {
        return tokenStorage.load(StorageKey.REFRESH_TOKEN) ?: throw NoActiveExchangeException()
    }

    /**
     * Same flow as refreshToken, but no stored values are read first and three keys are written,
     * which makes this the call that enables refreshToken and getUserInfo.
     */
    override fun exchangeToken(
        loginId: String,
        idTokenOrAccessToken: String,
        resultListener: AuthListener
    ) {
        logger.log(LogLevel.INFO, "Exchange Token", "Exchange token queued")

        GlobalScope.launch(coroutineDispatcher) {
            try {
                logger.log(
                    LogLevel.INFO,
                    "Exchange Token Request",
                    "Exchange token request started"
                )
                client.exchangeToken(loginId, idTokenOrAccessToken) { result ->
                    result.fold(
                        onSuccess = { exchangeResult ->
                            try {
                                logger.log(
                                    LogLevel.INFO,
                                    "Exchange Token Request",
                                    "Exchange token request completed"
                                )
                                logger.log(
                                    LogLevel.DEBUG,
                                    "Exchange Token Storage",
                                    "Storing ${StorageKey.ACCESS_TOKEN} in storage"
                                )
                                // Saves happen in the order ACCESS_TOKEN, USER_ID, REFRESH_TOKEN;
                                // a StorageException at any step leaves the earlier keys holding
                                // new values and the later ones unchanged.
                                tokenStorage.save(
                                    StorageKey.ACCESS_TOKEN,
                                    exchangeResult.accessToken!!
                                )
                                logger.log(
                                    LogLevel.DEBUG,
                                    "Exchange Token Storage",
                                    "Storing ${StorageKey.USER_ID} in storage"
                                )
                                // A null userId from the client throws NullPointerException here,
                                // outside the StorageException catch, after the access token has
                                // already been saved.
                                tokenStorage.save(StorageKey.USER_ID, exchangeResult.userId!!)
                                logger.log(
                                    LogLevel.DEBUG,
                                    "Exchange Token Storage",
                                    "Storing ${StorageKey.REFRESH_TOKEN} in storage"
                                )
                                tokenStorage.save(
                                    StorageKey.REFRESH_TOKEN,
                                    exchangeResult.refreshToken!!
                                )
                                logger.log(LogLevel.INFO, "Exchange Token", "Exchange token succeeded")
                                resultListener.onSuccess()
                            } catch (e: StorageException) {
                                logger.log(
                                    LogLevel.ERROR,
                                    "Exchange Token Storage Failed",
                                    "Storing ${e.key} in storage failed: ${e.message}"
                                )
                                // onError runs before the failure log line, so a listener that
                                // throws stops that log entry.
                                resultListener.onError(AuthSatkException("Failed to store exchange information", e))
                                logger.log(LogLevel.INFO, "Exchange Token", "Exchange token failed")
                            }
                        },
                        onFailure = { error ->
                            logger.log(
                                LogLevel.INFO,
                                "Exchange Token",
                                "Exchange token failed: ${error.message}"
                            )
                            resultListener.onError(AuthSatkException("Failed to exchange token", error))
                        }
                    )
                }
            } catch (e: Throwable) {
                // The listener receives the original cause wrapped, while the log records only its
                // message.
                logger.log(LogLevel.INFO, "Exchange Token", "Exchange token failed: ${e.message}")
                resultListener.onError(AuthSatkException("Failed to exchange token", e))
            }
        }
    }
}
