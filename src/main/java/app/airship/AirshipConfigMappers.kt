package app.airship

import com.urbanairship.AirshipConfigOptions

/**
 * Every builder value comes from AirshipConfiguration except the literal string and boolean
 * arguments passed inline.
 */
internal fun AirshipConfiguration.toAirshipConfigOptions(): AirshipConfigOptions =
    AirshipConfigOptions.Builder()
        .g0(developmentKey)
        .h0(developmentSecret)
        .v0(productionKey)
        .w0(productionSecret)
        .n0(inProduction)
        .t0(notificationIcon)
        .r0(notificationAccentColor)
        .s0(notificationChannelName)
        .U(analyticsEnabled)
        .A0("EU")
        .B0("*")
        .p0(false)
        .k0()
        .Q()
