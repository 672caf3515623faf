package styles

import com.dormeria.app.R

/**
 * Raw resource id of the map style JSON.
 */
object MapStyleRes {
    @JvmField val mapStyle: Int = R.raw.map_style
}
