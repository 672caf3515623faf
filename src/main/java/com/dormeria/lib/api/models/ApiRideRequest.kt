/*
 * Carries one ride request as JSON: a product id, the chosen passengers, the options, and the
 * origin and destination locations, all non-null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiRideRequest(
  @Json(name = "product_id")
  public val productId: String,
  @Json(name = "passengers")
  public val passengers: List<ApiPassengerSelectionRequest>,
  @Json(name = "options")
  public val options: List<ApiOption>,
  public val origin: ApiLocation,
  public val destination: ApiLocation
)
