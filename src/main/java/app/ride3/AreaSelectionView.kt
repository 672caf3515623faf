/*
 * Contract for a map area picker: visibility and selection as streams and a nullable snapshot,
 * with calls to set, confirm, reset or dismiss.
 */
package app.ride3

import io.reactivex.rxjava3.core.Observable
import app.map.MapViewport

internal interface AreaSelectionView {
    public val isVisible: Observable<Boolean>
    public fun dismiss()
    public val selection: MapViewport?
    public val selectionStream: Observable<MapViewport>
    public fun setSelection(selection: MapViewport.Center)
    public fun confirmSelection()
    public fun resetSelection()
}
