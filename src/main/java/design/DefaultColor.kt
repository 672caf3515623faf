/*
 * Despite the object name, every value is a drawable id, not a colour. The upper-case fields copy
 * lower-case ones, so BUS equals bus. regionalTrain and longDistanceTrain share one drawable, and
 * FALLBACK, fallbackIcon and unsupported all equal R.drawable.fallback.
 */
package design

import com.dormeria.app.R

/**
 * Transport mode icon resource ids by name.
 */
object DefaultColor {
    @JvmField val bus: Int = R.drawable.ic_poi_bus
    @JvmField val underground: Int = R.drawable.underground
    @JvmField val suburbanTrain: Int = R.drawable.suburban_train
    @JvmField val tram: Int = R.drawable.ic_poi_tram
    @JvmField val regionalTrain: Int = R.drawable.ic_poi_train
    @JvmField val longDistanceTrain: Int = R.drawable.ic_poi_train
    @JvmField val unsupported: Int = R.drawable.fallback
    @JvmField val BUS: Int = bus
    @JvmField val UNDERGROUND: Int = underground
    @JvmField val SUBURBAN_TRAIN: Int = suburbanTrain
    @JvmField val TRAM: Int = tram
    @JvmField val REGIONAL_TRAIN: Int = regionalTrain
    @JvmField val FALLBACK: Int = unsupported
    @JvmField val fallbackIcon: Int = unsupported
    @JvmField val drtIcon: Int = R.drawable.ic_drt
}
