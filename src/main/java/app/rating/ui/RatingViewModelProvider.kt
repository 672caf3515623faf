/*
 * Lets a holder hand out the rating screen's view model.
 */
package app.rating.ui

interface RatingViewModelProvider {

  fun getViewModel() : RatingViewModel
}
