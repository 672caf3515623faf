/*
 * Helpers that classify the hops of an offered solution and map transport modes to label colors
 * and icon values. Walking hops are skipped when looking for a lone DRT hop. Any DRT or
 * unsupported hop stops a solution from counting as public-only. The extension properties only
 * delegate to the top-level functions.
 */
package app.ride3

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import design.DefaultColor
import app.ride.payment.TransportMode
import design.Colors
import com.dormeria.lib.api.models.ApiOfferedSolution
import com.dormeria.lib.api.models.ApiOfferedSolution.Hop.TransportMode.DRT
import com.dormeria.lib.api.models.ApiOfferedSolution.Hop.TransportMode.PUBLIC_TRANSPORT
import com.dormeria.lib.api.models.ApiOfferedSolution.Hop.TransportMode.UNSUPPORTED
import com.dormeria.lib.api.models.ApiOfferedSolution.Hop.TransportMode.WALK

/**
 * Public transport hops take the color of their details' transport mode, falling back to
 * external-ride grey when details or mode is null. Every other hop type gets default white, so a
 * WALK hop returns DEFAULT_WHITE whatever its details hold.
 */
@ColorInt
fun hopLabelRes(hop: ApiOfferedSolution.Hop): Int =
    if (hop.type == PUBLIC_TRANSPORT) {
        hop.details
            ?.transportMode
            ?.let { transportModeLabelRes(it) }
            ?: Colors.EXTERNAL_RIDE_GREY
    } else {
        Colors.DEFAULT_WHITE
    }

/** Returns the DRT hop only when it is the single hop besides walking. */
fun getLoneDrtHop(solution: ApiOfferedSolution?): ApiOfferedSolution.Hop? =
    solution?.hops
        ?.filterNot { it.type == WALK }
        ?.takeIf { it.size == 1 }
        ?.find { it.type == DRT }

/** True when no hop is DRT or unsupported; false when there are no hops at all. */
fun hasOnlyPublicHops(solution: ApiOfferedSolution?): Boolean =
    solution?.hops
        ?.none { it.type == DRT || it.type == UNSUPPORTED }
        ?: false

/**
 * The receiver is nullable, so calling this on a null solution yields false rather than failing.
 */
val ApiOfferedSolution?.hasOnlyPublicHops: Boolean get() = hasOnlyPublicHops(this)

/**
 * Without this name, the getter would compile to getLoneDrtHop taking a solution, clashing on the
 * JVM with the top-level function of the same name.
 */
@get:JvmName("loneDrtHopOf")
val ApiOfferedSolution.loneDrtHop: ApiOfferedSolution.Hop? get() = getLoneDrtHop(this)

/**
 * Renamed for the same reason: the default getter name isWalkHop would clash with the isWalkHop
 * function below.
 */
@get:JvmName("isWalkHopOf")
val ApiOfferedSolution.Hop.isWalkHop: Boolean get() = isWalkHop(this)

val ApiOfferedSolution.Hop.hopLabelRes: Int get() = hopLabelRes(this)

fun isWalkHop(hop: ApiOfferedSolution.Hop): Boolean = hop.type == WALK

@DrawableRes
fun transportIconRes(mode: TransportMode) = when (mode) {
    TransportMode.BUS -> DefaultColor.BUS
    TransportMode.UNDERGROUND -> DefaultColor.UNDERGROUND
    TransportMode.TRAIN_SUBURBAN_TRAIN -> DefaultColor.SUBURBAN_TRAIN
    TransportMode.TRAM -> DefaultColor.TRAM
    TransportMode.TRAIN_REGIONAL -> DefaultColor.REGIONAL_TRAIN
    else -> DefaultColor.FALLBACK
}

@ColorInt
private fun transportModeLabelRes(mode: TransportMode): Int =
    when (mode) {
        TransportMode.BUS -> Colors.BUS_GREEN
        TransportMode.UNDERGROUND -> Colors.UNDERGROUND_BLUE
        // Regional trains share long-distance black; unmatched modes get the same grey that
        // hopLabelRes uses when details are missing.
        TransportMode.TRAIN_REGIONAL,
        -> Colors.LONG_DISTANCE_BLACK
        TransportMode.TRAM -> Colors.TRAM_PINK
        TransportMode.TRAIN_SUBURBAN_TRAIN -> Colors.SUBURBAN_ORANGE
        else -> Colors.EXTERNAL_RIDE_GREY
    }
