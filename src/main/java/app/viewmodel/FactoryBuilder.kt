/*
 * Collects one initializer per view model class and turns them into a Factory through
 * ViewModelSupport.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider.Factory
import app.viewmodel.internal.ViewModelSupport
import app.viewmodel.internal.canonicalName
import kotlin.reflect.KClass

class FactoryBuilder {
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer>()

    fun addInitializer(clazz: KClass<*>, initializer: Function1<*, *>) {
        // A second initializer for the same class throws IllegalArgumentException rather than
        // overwriting the first.
        require(!initializers.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${canonicalName(clazz)}."
        }

        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    fun build(): Factory {
        return ViewModelSupport.createInitializerFactory(initializers.values)
    }
}
