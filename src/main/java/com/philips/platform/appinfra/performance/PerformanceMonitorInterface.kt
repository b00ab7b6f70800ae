package com.philips.platform.appinfra.performance

import java.net.URL
import java.util.HashMap

/**
 * PerformanceMonitorInterface takes care of performance trace. It monitors the performance of app by capturing performance events based on metrics.
 *
 * For example, you can specify a metric called \“shoppingCartLoad\” to measure how long it takes a user to load items into his cart.
 */
interface PerformanceMonitorInterface {
    /**
     *  Starts the performance trace on the given metric.
     * @param metric to start the performance trace on.
     */
    fun startPerformanceMonitoringMetric(metric: String)

    /**
     *  Attaches the given attributes to the performance metric.
     * @param metric to attach the attributes to.
     * @param attributes attributes to be attached to the metric.
     */
    fun addAttributes(metric: String, attributes: HashMap<String, String>)

    /**
     *  Remove the given attribute names from the performance metric.
     * @param metric to remove the attributes from.
     * @param attributes names to be removed from the metric.
     */
    fun removeAttributes(metric: String, attributes: List<String>)

    /**
     * Returns attributes to the metric.
     * @param metric to get the attributes from.
     * @return metric attributes.
     */
    fun provideAttributes(metric: String): Map<String, String>?

    /**
     *  Updates the value of the metric.
     * @param metric to be updated.
     * @param parameter to be updated to the metric.
     * @param count value of the parameter to be updated to the metric.
     */
    fun updateMetric(metric: String, parameter: String, count: Int)

    /**
     *  Stops the performance trace on the given metric.
     * @param metric to stop the performance trace on.
     */
    fun stopPerformanceMonitoringMetric(metric: String)

    /**
     *  Updates the performance trace flag in order to provide control over performance monitoring.
     * @param status whether performance monitoring is enabled.
     */
    fun togglePerformanceMonitoring(status: Boolean)

    /**
     *  Starts performance monitoring on the HTTP requests.
     * @param httpMetric represents the HttpMetric.
     */
    fun startHTTPMonitoring(httpMetric: CustomHTTPMetric)

    /**
     *  Stops performance monitoring on the HTTP requests.
     * @param httpMetric represents the HttpMetric.
     */
    fun stopHTTPMonitoring(httpMetric: CustomHTTPMetric)

    /**
     * Each constant's value is exactly its name, so value can be sent wherever the upper-case HTTP
     * method token is expected.
     */
    enum class HttpMethod(val value: String) {
        GET("GET"),
        PUT("PUT"),
        POST("POST"),
        DELETE("DELETE"),
        HEAD("HEAD"),
        PATCH("PATCH"),
        OPTIONS("OPTIONS"),
        TRACE("TRACE"),
        CONNECT("CONNECT")
    }

    /**
     * Describes one monitored request by its URL and HTTP method.
     */
    class CustomHTTPMetric(
            val url: URL, httpMethod: HttpMethod) {
        val httpMethod: HttpMethod

        /**
         * Assigned only here, so httpMethod, like url, cannot change after construction.
         */
        init {
            this.httpMethod = httpMethod
        }
    }
}
