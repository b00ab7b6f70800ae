/*
 * Produces the default store key for a model class, and creates models from ViewModelInitializer
 * entries matched by exact KClass.
 */
package app.viewmodel.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

/** The helpers the view model factory copies call: default keys and creation from initializers. */
object ViewModelSupport {
    /** The key under which the provider hands the model's store key to the factory (androidx's own key). */
    val ViewModelKey: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY

    fun getDefaultKey(modelClass: KClass<*>): String {
        // Local and anonymous classes have no canonical name and throw IllegalArgumentException; a
        // class a.b.M gets "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.M".
        val name = requireNotNull(canonicalName(modelClass)) { "Local and anonymous classes can not be ViewModels" }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$name"
    }

    fun createInitializerFactory(initializers: Collection<ViewModelInitializer>): ViewModelProvider.Factory =
        ViewModelFactory(*initializers.toTypedArray())

    fun createViewModelFromInitializers(
        modelClass: KClass<*>,
        extras: CreationExtras,
        vararg initializers: ViewModelInitializer
    ): ViewModel {
        // The first matching entry wins, so a later duplicate for the same class is never used; no
        // match throws.
        val found = initializers.firstOrNull { it.clazz == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${canonicalName(modelClass)}")
        // The result is cast unchecked, so an initializer that returns anything other than a
        // ViewModel throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        return (found.initializer as (CreationExtras) -> Any?)(extras) as ViewModel
    }
}

fun canonicalName(clazz: KClass<*>): String? = clazz.java.canonicalName
