/*
 * Helpers that check whether a string parses as a URL and map numeric request type codes to HTTP
 * method names.
 */
package net.jalvovia

import java.net.URL

// URL 工具函数
fun isValidUrl(baseUrl: String): Boolean {
    return try {
        URL(baseUrl).toURI()
        true
    } catch (_: Throwable) {
        false
    }
}

// HTTP 方法名映射
fun httpMethodName(typeCode: Int): String {
    // Codes 1 to 3 pick POST, PUT or DELETE; any other code, including 0 and negatives, gives GET.
    return when (typeCode) {
        1 -> "POST"
        2 -> "PUT"
        3 -> "DELETE"
        else -> "GET"
    }
}
