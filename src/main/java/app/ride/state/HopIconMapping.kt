package app.ride.state

import androidx.annotation.DrawableRes
import app.ride3.transportIconRes
import com.dormeria.lib.api.models.ApiOfferedSolution
import design.DefaultColor

/**
 * A public transport hop shows its mode's icon, a DRT hop the DRT icon, anything else the fallback.
 */
@DrawableRes
fun ApiOfferedSolution.Hop.hopIcon(): Int = when (type) {
    ApiOfferedSolution.Hop.TransportMode.PUBLIC_TRANSPORT -> details?.transportMode?.let { transportIconRes(it) } ?: DefaultColor.FALLBACK
    ApiOfferedSolution.Hop.TransportMode.DRT -> DefaultColor.drtIcon
    else -> DefaultColor.FALLBACK
}

fun ApiOfferedSolution.Hop.hopLabelRes(): Int = app.ride3.hopLabelRes(this)
