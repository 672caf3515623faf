/*
 * Contract for asynchronously deciding whether the marketing primer should show.
 */
package app.marketing.primer

import io.reactivex.rxjava3.core.Single

interface ShouldShowMarketingPrimerAction {

    fun invoke(): Single<Boolean>
}
