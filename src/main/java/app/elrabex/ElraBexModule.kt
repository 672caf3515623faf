/*
 * Supplies the id given at construction and builds the formatter from four services.
 */
package app.elrabex

import address.AddressFormatter
import bootstrap.BootstrapRepository
import clock.TimeProvider
import timeformat.TimeFormatter

/**
 * Hands the series id and the formatter to the graph.
 */
class ElraBexModule(private val eldeZoId: String) {
    fun provideEldeZoId(): String = eldeZoId

    /**
     * Builds a new DefaultElraBexFormatter on every call.
     */
    fun provideElraBexFormatter(
        timeFormatter: TimeFormatter,
        timeProvider: TimeProvider,
        addressFormatter: AddressFormatter,
        bootstrapRepository: BootstrapRepository,
    ): ElraBexFormatter = DefaultElraBexFormatter(
        timeFormatter = timeFormatter,
        timeProvider = timeProvider,
        addressFormatter = addressFormatter,
        bootstrapRepository = bootstrapRepository,
    )
}
