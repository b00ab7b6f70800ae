/*
 * Finds public methods by name through reflection, then invokes methods or sets fields while
 * ignoring access and invocation errors.
 */
package ui.viewpump

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

fun Class<*>.findMethod(methodName: String): java.lang.reflect.Method? {
    // Searches public methods, inherited ones included, and returns the first name match whatever
    // its parameters.
    return methods.firstOrNull { it.name == methodName }?.apply { isAccessible = true }
}

fun Method?.invokeQuietly(target: Any, vararg args: Any?) {
    // A null method does nothing, so this can follow findMethod directly.
    if (this == null) return
    try {
        invoke(target, *args)
    } catch (_: IllegalAccessException) {
        // ignore
    } catch (_: InvocationTargetException) {
        // ignore
    }
}

fun Field.setFieldQuietly(obj: Any, value: Any) {
    try {
        set(obj, value)
    } catch (_: IllegalAccessException) {
        // ignore
    }
}
