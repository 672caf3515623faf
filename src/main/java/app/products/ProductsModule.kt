package app.products

import bootstrap.BootstrapRepository

/**
 * Module to create an instance of a [GetAllProductsAction].
 */
public class ProductsModule {

    /**
     * Each call creates a new DefaultGetAllProductsAction around the given repository.
     */
    public fun provideGetAllProductsAction(
        bootstrapRepository: BootstrapRepository,
    ): GetAllProductsAction = DefaultGetAllProductsAction(bootstrapRepository)
}
