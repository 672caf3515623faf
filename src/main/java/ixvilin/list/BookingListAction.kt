/*
 * Actions the booking list accepts: refreshing, or loading further ride pages.
 */
package ixvilin.list

sealed interface BookingListAction {

    data object Refresh : BookingListAction
    data object LoadMoreRides : BookingListAction
}
