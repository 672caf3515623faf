package app.marketing.primer

import px.u_2

interface ShouldShowMarketingPrimerAction {

    /**
     * Emits whether the marketing primer should be shown.
     */
    fun invoke(): u_2<Boolean>
}
