@file:JvmName("ViewModelFactories")

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

// Falls back to the older factory methods when the factory does not implement the newer ones
fun <T : ViewModel> createViewModel(
    factory: Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
): T {
    return try {
        factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
        // Other exceptions from create propagate; only AbstractMethodError moves on to the next
        // overload.
        try {
            @Suppress("DEPRECATION")
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            // This last overload drops the extras, including the key set by the provider.
            @Suppress("DEPRECATION")
            factory.create(modelClass.java)
        }
    }
}
