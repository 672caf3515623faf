package calrivik

/**
 * Provides the CalriVikViewModel2 built by a component.
 */
interface CalriVikViewModelHolder {
    fun getViewModel(): CalriVikViewModel2
}
