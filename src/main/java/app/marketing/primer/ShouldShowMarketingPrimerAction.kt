package app.marketing.primer

import io.reactivex.rxjava3.core.Single as u_2

interface ShouldShowMarketingPrimerAction {

    /**
     * Emits whether the marketing primer should be shown.
     */
    fun invoke(): u_2<Boolean>
}
