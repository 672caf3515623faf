/*
 * Maps each of seven view names to its generated R.id integer; @JvmField turns every one into a
 * plain static field, so Java callers read ViewIds.bannerView directly, without a getter.
 */
package app.di

import com.dormeria.app.R

/**
 * View ids by name.
 */
object ViewIds {
    @JvmField val bannerView: Int = R.id.bannerView
    @JvmField val connectionsNumText: Int = R.id.connectionsNumText
    @JvmField val connectionsSubTitleText: Int = R.id.connectionsSubTitleText
    @JvmField val offersRecycler: Int = R.id.offersRecycler
    @JvmField val progressView: Int = R.id.progressView
    @JvmField val publicTransportOnlyInfoIcon: Int = R.id.publicTransportOnlyInfoIcon
    @JvmField val publicTransportOnlyInfoTextView: Int = R.id.publicTransportOnlyInfoTextView
}
