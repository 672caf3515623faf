/*
 * Entities are identified by id and version together, which isSameAs compares.
 */
package com.dormeria.lib.api.models

public fun Entity.isSameAs(other: Entity): Boolean = id == other.id && version == other.version

interface Entity {
    val id: String
    val version: Int
}
