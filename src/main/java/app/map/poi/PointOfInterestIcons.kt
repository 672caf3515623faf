/*
 * Turns drawables and inflated views into map marker bitmaps. Item markers look up a drawable by
 * place type and rasterize it at its intrinsic size. Cluster markers reuse one inflated layout:
 * each call writes the count into its text view, then measures, lays out and draws the view into a
 * fresh bitmap. The default and compact factories differ only in the layout they inflate.
 */
package app.map.poi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.design.R
import app.map.databinding.PoiClusterMarkerBinding
import app.map.databinding.PoiClusterMarkerCompactBinding
import place.Place2.PlaceType
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Context.getDrawableIcon(@DrawableRes res: Int) = drawableToIcon(this, res)
fun View.getViewIcon() = viewToIcon(this)
fun PointOfInterestClusterItem.getItemIconRes() = getTypeIconRes(this)

/**
 * Returns null when the resource cannot be loaded, so callers can choose a fallback.
 */
private fun drawableToIcon(context: Context, @DrawableRes res: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, res)
    return drawable?.run {
        // Bounds must be set before drawing, because a drawable with empty bounds paints nothing
        // into the bitmap.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // Creating an empty bitmap that will be filled by the drawable
        val iconBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(iconBitmap)
        draw(bitmapCanvas)
        BitmapDescriptorFactory.fromBitmap(iconBitmap)
    }
}

private fun viewToIcon(view: View): BitmapDescriptor {
    // UNSPECIFIED lets the view take its own wrap-content size; measure and layout are needed
    // because a view that was never attached to a window has no size yet.
    val measureSpecification = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(measureSpecification, measureSpecification)
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * The returned lambda mutates the same view on each call, so each bitmap is a snapshot of the text
 * set just before it was drawn.
 */
fun createClusterIconFactory(root: View, clusterNumber: TextView): (cluster: Int) -> BitmapDescriptor {
    return { clusterSize ->
        clusterNumber.text = if (clusterSize in 1..9) clusterSize.toString() else "9+"
        root.getViewIcon()
    }
}

fun Context.createDefaultClusterIconFactory(): (cluster: Int) -> BitmapDescriptor {
    val binding = PoiClusterMarkerBinding.inflate(LayoutInflater.from(this))
    return createClusterIconFactory(binding.root, binding.clusterNumber)
}

fun Context.createCompactClusterIconFactory(): (cluster: Int) -> BitmapDescriptor {
    val binding = PoiClusterMarkerCompactBinding.inflate(LayoutInflater.from(this))
    return createClusterIconFactory(binding.root, binding.clusterNumber)
}

/**
 * The when is exhaustive over PlaceType, so a new type fails to compile until it is given an icon.
 */
private fun getTypeIconRes(clusterItem: PointOfInterestClusterItem) = when (clusterItem.getType()) {
    PlaceType.DRUGSTORE -> R.drawable.ic_poi_drugstore
    PlaceType.COFFEE -> R.drawable.ic_poi_coffee
    PlaceType.WINEBAR -> R.drawable.ic_poi_winebar
    PlaceType.RESTAURANT -> R.drawable.ic_poi_restaurant
    PlaceType.HOSPITAL -> R.drawable.ic_poi_hospital
    PlaceType.GROCERYSTORE -> R.drawable.ic_poi_grocerystore
    PlaceType.HOTEL -> R.drawable.ic_poi_hotel
    PlaceType.STATION -> R.drawable.ic_poi_station
    PlaceType.TRAM -> R.drawable.ic_poi_tram
    PlaceType.BUS -> R.drawable.ic_poi_bus
    PlaceType.TRAIN -> R.drawable.ic_poi_train
    PlaceType.SHARING_STATION -> R.drawable.ic_poi_sharing_station
    PlaceType.OTHER -> R.drawable.ic_poi_other
}
