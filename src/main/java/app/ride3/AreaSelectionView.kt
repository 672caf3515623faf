package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2
import app.map.MapViewport

internal interface AreaSelectionView {
    public val isVisible: o_2<Boolean>
    public fun dismiss()
    /**
     * selection is nullable, while selectionStream carries only non-null viewports.
     */
    public val selection: MapViewport?
    public val selectionStream: o_2<MapViewport>
    public fun setSelection(selection: MapViewport.Center)
    public fun confirmSelection()
    public fun resetSelection()
}
