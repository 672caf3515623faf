package theme

/**
 * Style attribute ids by name.
 */
object Styles {
    @JvmField val textAppearance: Int = android.R.attr.textAppearance
}
