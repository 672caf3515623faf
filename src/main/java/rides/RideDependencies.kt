package rides

import app.products.GetAllProductsAction

/**
 * Ride collaborators that feature components take from the application component.
 */
interface RideDependencies {
    fun getAllProductsAction(): GetAllProductsAction

    companion object {
        lateinit var instance: RideDependencies
        @JvmName("assignInstance") fun setInstance(value: RideDependencies) { instance = value }
        fun get(): RideDependencies = instance
    }
}
