/*
 * Moshi model of a vehicle that maps four snake_case JSON keys onto camelCase properties. Only
 * operator information and avatar may be null.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVehicle(
    @Json(name = "license_plate") val licensePlate: String,
    val nickname: String,
    val manufacturer: String,
    val model: String,
    @Json(name = "fuel_type") val fuelType: String,
    @Json(name = "operator_information") val operatorInfo: String?,
    val avatar: ApiAvatar?,
    val seats: Int,
    @Json(name = "storage_spaces") val storageSpaces: Int,
) {
    /**
     * These aliases hold no state of their own, so equals, hashCode and copy ignore them.
     */
    val operatorName: String? get() = operatorInfo
    val displayName: String get() = nickname
    val name: String get() = nickname
}
