/*
 * Request body for a station search: product_id and query are required, and the four bounding
 * values default to null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiStationsRequest(
  @Json(name = "product_id")
  val productId: String,
  val query: String,
  val xmin: Float? = null,
  val ymin: Float? = null,
  val xmax: Float? = null,
  val ymax: Float? = null,
)
