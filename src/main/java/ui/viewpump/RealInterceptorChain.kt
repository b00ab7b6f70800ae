/*
 * Passes the request along the interceptor list. Each proceed call gives the request to the
 * interceptor at index, together with a new chain set to index + 1.
 */
package ui.viewpump

import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

// 具体的责任链实现
class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: InflateRequest,
) : Interceptor.Chain {

    override fun request(): InflateRequest = request

    override fun proceed(request: InflateRequest): InflateResult {
        // Proceeding past the last interceptor throws, so the last interceptor must return a
        // result itself.
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        val next = RealInterceptorChain(interceptors, index + 1, request)
        return interceptors[index].intercept(next)
    }
}
