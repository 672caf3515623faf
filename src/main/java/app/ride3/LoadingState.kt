package app.ride3

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * onStart returns nothing, so progress is only visible through isLoading.
 */
interface LoadingState {
    fun onStart()
    val isLoading: o_2<Boolean>
}
