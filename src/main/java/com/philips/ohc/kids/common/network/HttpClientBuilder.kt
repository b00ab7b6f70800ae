/*
 * Creates a Ktor client backed by OkHttp, running the caller's config first and then adding retry
 * on connection failure and a five-second connect timeout.
 */
package com.philips.ohc.kids.common.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

internal fun getHttpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(OkHttp) {
        config()
        engine {
            this.config {  // it: OkHttpClient.Builder
                retryOnConnectionFailure(true)
                // Only the connect timeout is set here, so read and write timeouts keep OkHttp's
                // defaults.
                connectTimeout(5, TimeUnit.SECONDS)
            }
        }
    }
}
