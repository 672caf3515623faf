package app.products

/**
 * Component of the library.
 */
public interface ProductsComponent {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    public companion object {
        /**
         * Static instance of the component.
         */
        public lateinit var instance: ProductsComponent
        public @JvmName("assignInstance") fun setInstance(value: ProductsComponent) { instance = value }
        public fun get(): ProductsComponent = instance
        public fun instance(): ProductsComponent = instance
        public fun holder(): ProductsComponent = instance
        public fun provide(): ProductsComponent = instance
    }

    /**
     * Use this function to get the [GetAllProductsAction].
     */
    public fun getAllProductsAction(): GetAllProductsAction
}
