package lib.injection.android.viewmodel.ext.owner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * The owner's ViewModel of this class, made with its no-argument constructor. The qualifier and
 * parameters are not used.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: KClass<T>, qualifier: Any?, parameters: Any?): T {
    return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(clazz.java)
}
