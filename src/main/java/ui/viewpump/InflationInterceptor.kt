/*
 * Builds the view through the request's fallback view creator and wraps it in an InflateResult,
 * without calling chain.proceed.
 */
package ui.viewpump

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

// Interceptor，负责真正创建 View
class InflationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val view = request.fallbackViewCreator.onCreateView(
            request.parent,   // parent
            request.name,   // name
            request.context,   // context
            request.attrs,   // attrs
        )
        // When creation returns null, the result keeps the requested name instead of the view's
        // class name.
        return InflateResult(
            view,
            view?.javaClass?.name ?: request.name,
            request.context,
            request.attrs,
        )
    }
}
