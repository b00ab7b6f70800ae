/*
 * Factory that builds view models from a fixed set of initializers, leaving the match by class to
 * ViewModelSupport.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.internal.ViewModelSupport

class ViewModelFactory(vararg initializers: ViewModelInitializer) : Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The unchecked cast holds only if the initializer for modelClass returns an instance of
        // T.
        return ViewModelSupport.createViewModelFromInitializers(modelClass.kotlin, extras, *initializers) as T
    }
}
