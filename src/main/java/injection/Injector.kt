package injection

import com.dormeria.ui.screens.ViewModelFactory

/**
 * Hands the screens the application's view-model factory. The root component implements this and
 * is assigned to instance at start.
 */
interface Injector {
    fun viewModelFactory(): ViewModelFactory

    companion object {
        lateinit var instance: Injector
        @JvmName("assignInstance") fun setInstance(value: Injector) { instance = value }
        fun component(): Injector = instance
    }
}
