package ui.viewpump

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

// Interceptor，负责真正创建 View
class InflationInterceptor : Interceptor {
    /**
     * This never calls the chain onward, so it must be the last interceptor.
     */
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.a()
        val view = request.c().onCreateView(
            request.e(),   // parent
            request.d(),   // name
            request.b(),   // context
            request.a(),   // attrs
        )
        // If no view is created, the requested name replaces the class name.
        return InflateResult(
            view,
            view?.javaClass?.name ?: request.d(),
            request.b(),
            request.a(),
        )
    }
}
