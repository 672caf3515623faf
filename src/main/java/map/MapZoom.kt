/*
 * Wraps a float zoom level and exposes named presets built from private level constants.
 */
package map

/**
 * Represents a map zoom level.
 */
data class MapZoom(val level: Float) {
  companion object {
    private val LEVEL_1 = MapZoom(1f)
    private val LEVEL_5 = MapZoom(5f)
    private val LEVEL_6_5 = MapZoom(6.5f)
    private val LEVEL_10 = MapZoom(10f)
    private val LEVEL_13 = MapZoom(13f)
    private val LEVEL_15 = MapZoom(15f)
    private val LEVEL_20 = MapZoom(20f)

    val zoom13 = LEVEL_13
    val zoom6_5 = LEVEL_6_5
    val zoom5 = LEVEL_5
    val zoom15 = LEVEL_15
    val limit = LEVEL_1
    val focusMin = LEVEL_10
    val focusMax = LEVEL_20
    /**
     * standard is the same object as zoom15, so both name level 15.
     */
    val standard = LEVEL_15
  }
}
