package app.payment

import io.reactivex.rxjava3.core.Single

/**
 * Looks up a currency by its code.
 */
interface CurrencyLookup {

    /**
     * Looks up the specified currency.
     *
     * @param code currency code to look up
     */
    fun lookup(code: String): Single<LoadResult>
}
