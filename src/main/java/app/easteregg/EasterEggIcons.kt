package app.easteregg

import com.dormeria.app.R

/**
 * Drawable resource ids of the easter egg.
 */
object EasterEggIcons {
    @JvmField val vehicle: Int = R.drawable.easter_egg_vehicle
}
