/*
 * Exposes colour resource ids as constants shared by Kotlin and Java code. Each is marked JvmField
 * on an object, so Java reads them as static fields, for example Colors.primary, without going
 * through INSTANCE or a getter. The values are resource ids, not ARGB colours, so they must be
 * resolved through a Context or Resources before being used as colours.
 */
package design

import com.dormeria.app.R

/**
 * Colour resource ids by name.
 */
object Colors {
    /**
     * Each value is fixed when the object is first initialised and comes from the generated
     * resource class, so changing a colour means editing the colour resource, not this file.
     */
    @JvmField val labelText: Int = R.color.label_text
    @JvmField val valueText: Int = R.color.value_text
    @JvmField val statusText: Int = R.color.status_text
    @JvmField val cardSelected: Int = R.color.card_selected
    @JvmField val cardUnselected: Int = R.color.card_unselected
    @JvmField val textSelected: Int = R.color.text_selected
    @JvmField val titleUnselected: Int = R.color.title_unselected
    @JvmField val subtitleUnselected: Int = R.color.subtitle_unselected
    @JvmField val background: Int = R.color.background
    @JvmField val blue_main: Int = R.color.blue_main
    /**
     * bus and BUS_GREEN refer to two separate colour resources; editing one leaves the other
     * unchanged.
     */
    @JvmField val bus: Int = R.color.bus
    @JvmField val BUS_GREEN: Int = R.color.bus_green
    @JvmField val button_text_disabled: Int = R.color.button_text_disabled
    /**
     * The mixed naming styles, such as DEFAULT_WHITE beside on_primary beside labelText, are plain
     * field names, and Java callers must use each exactly as written.
     */
    @JvmField val DEFAULT_WHITE: Int = R.color.default_white
    @JvmField val destination: Int = R.color.destination
    @JvmField val disabled: Int = R.color.disabled
    @JvmField val drt: Int = R.color.drt
    /**
     * error and errorBackground are separate resources, as are the info, warning and maintenance
     * backgrounds.
     */
    @JvmField val error: Int = R.color.error
    @JvmField val infoBackground: Int = R.color.info_background
    @JvmField val warningBackground: Int = R.color.warning_background
    @JvmField val errorBackground: Int = R.color.error_background
    @JvmField val maintenanceBackground: Int = R.color.maintenance_background
    @JvmField val EXTERNAL_RIDE_GREY: Int = R.color.external_ride_grey
    @JvmField val floating_action_button: Int = R.color.floating_action_button
    @JvmField val LONG_DISTANCE_BLACK: Int = R.color.long_distance_black
    @JvmField val on_background: Int = R.color.on_background
    @JvmField val on_background_disabled: Int = R.color.on_background_disabled
    @JvmField val on_background_primary: Int = R.color.on_background_primary
    @JvmField val on_background_secondary: Int = R.color.on_background_secondary
    @JvmField val on_background_weak: Int = R.color.on_background_weak
    @JvmField val on_error: Int = R.color.on_error
    @JvmField val on_primary: Int = R.color.on_primary
    @JvmField val on_ride_end: Int = R.color.on_ride_end
    @JvmField val on_ride_start: Int = R.color.on_ride_start
    @JvmField val on_secondary: Int = R.color.on_secondary
    @JvmField val on_surface: Int = R.color.on_surface
    @JvmField val on_surface_disabled: Int = R.color.on_surface_disabled
    @JvmField val on_surface_primary: Int = R.color.on_surface_primary
    @JvmField val on_surface_secondary: Int = R.color.on_surface_secondary
    @JvmField val on_surface_weak: Int = R.color.on_surface_weak
    @JvmField val on_tertiary: Int = R.color.on_tertiary
    @JvmField val origin: Int = R.color.origin
    @JvmField val polyline: Int = R.color.polyline
    /**
     * polyline, polylineColor and polylineStyleColor are three distinct resources, so a route
     * drawn with one is not recoloured by changing another.
     */
    @JvmField val polylineColor: Int = R.color.polyline_color
    @JvmField val polylineStyleColor: Int = R.color.polyline_style_color
    @JvmField val primary: Int = R.color.primary
    @JvmField val ride_end: Int = R.color.ride_end
    @JvmField val ride_start: Int = R.color.ride_start
    @JvmField val secondary: Int = R.color.secondary
    @JvmField val shadow: Int = R.color.shadow
    @JvmField val SUBURBAN_ORANGE: Int = R.color.suburban_orange
    @JvmField val suburbanTrain: Int = R.color.suburban_train
    @JvmField val surface: Int = R.color.surface
    @JvmField val switch_checked_thumb: Int = R.color.switch_checked_thumb
    @JvmField val switch_unchecked_thumb: Int = R.color.switch_unchecked_thumb
    @JvmField val tertiary: Int = R.color.tertiary
    @JvmField val train: Int = R.color.train
    @JvmField val tram: Int = R.color.tram
    @JvmField val TRAM_PINK: Int = R.color.tram_pink
    @JvmField val underground: Int = R.color.underground
    @JvmField val UNDERGROUND_BLUE: Int = R.color.underground_blue
    @JvmField val unsupported: Int = R.color.unsupported
    /**
     * delayed and onTime are separate entries; code choosing between them picks which id to
     * resolve, not a colour value.
     */
    @JvmField val delayed: Int = R.color.delayed
    @JvmField val onTime: Int = R.color.on_time
    @JvmField val overlay_on_light_a: Int = R.color.overlay_on_light_a
    @JvmField val regular: Int = R.color.regular
    @JvmField val balanceAvailable: Int = R.color.balance_available
    @JvmField val discountAvailable: Int = R.color.discount_available
    /**
     * fallback is an ordinary entry; nothing in this object substitutes it for another name.
     */
    @JvmField val fallback: Int = R.color.fallback
}
