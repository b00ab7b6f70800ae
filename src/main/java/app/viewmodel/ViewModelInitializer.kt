package app.viewmodel

import kotlin.reflect.KClass

/**
 * Pairs a class with the function that creates it; the function's types are unchecked.
 */
class ViewModelInitializer(
    /**
     * A [KClass] of the target view model to be created
     */
    val clazz: KClass<*>,
    /**
     * A function that creates a view model of the given [clazz] class
     */
    val initializer: Function1<*, *>
)
