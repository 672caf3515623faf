/*
 * Holds layout resource ids as @JvmField fields, so Java reads them as plain static fields.
 */
package app.di

import com.dormeria.app.R

/**
 * Layout resource ids by name.
 */
object LayoutIds {
    @JvmField val connections: Int = R.layout.connections
    @JvmField val item: Int = R.layout.item
    @JvmField val progressList: Int = R.layout.progress_list
    @JvmField val searchResults: Int = R.layout.search_results
}
