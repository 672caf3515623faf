/*
 * Defines a one-shot check whose Boolean result comes through a Single.
 */
package app.products.select

import io.reactivex.rxjava3.core.Single

interface AutoSelectAction {
    operator fun invoke(): Single<Boolean>
}
