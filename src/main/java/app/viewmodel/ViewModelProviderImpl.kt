/*
 * Returns a view model cached in a ViewModelStore under a key, or creates one through the factory
 * and stores it when the entry is missing or of another class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore
import app.viewmodel.internal.ViewModelSupport
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelSupport.getDefaultKey(modelClass)
    ): T {
        val viewModel = store.get(key)
        // isInstance is false for null, so a missing entry falls through to creation.
        if (modelClass.isInstance(viewModel)) {
            (factory as? OnRequeryFactory)?.onRequery(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        // The key is added to a copy of the extras, so the factory can see which store slot it
        // fills.
        val extras = MutableCreationExtras(extras).apply {
            set(ViewModelSupport.ViewModelKey, key)
        }
        return createViewModel(factory, modelClass, extras).also {
            store.put(key, it)
        }
    }
}
