/*
 * Pairs a lounge with a search address that may be null.
 */
package app.ride3

import com.dormeria.domain.ride.models.Lounge

internal data class SearchArgs(val lounge: Lounge, val searchAddress: String?)
