/*
 * Creates the rating fragment from ride rating arguments through RatingFragment.newInstance.
 */
package app.rating.ui

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.RatingArgs

object RatingFragmentFactory {

  fun createRatingFragment(ratingArgs: RatingArgs): Fragment = RatingFragment.newInstance(ratingArgs)
}
