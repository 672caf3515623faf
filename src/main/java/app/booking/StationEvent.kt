/*
 * Events a station view sends; StationClicked carries the clicked station's id.
 */
package app.booking

sealed class StationEvent {

    data class StationClicked(val stationId: String) : StationEvent()

}
