/*
 * Contract for the rating screen's state holder. The screen observes ratings, loading, navigation
 * events, error messages and store-prompt events as Rx streams, and it sends user input through
 * setRating, setComment, submit and close.
 */
package app.rating.ui

import com.dormeria.ui.screens.BaseViewModel
import app.analytics.AnalyticsEvent
import text.TextRef
import io.reactivex.rxjava3.core.Observable

abstract class RatingViewModel : BaseViewModel() {
  abstract val ratings: Observable<List<RatingItem>>
  abstract val loading: Observable<Boolean>
  abstract val navigationEvents: Observable<AnalyticsEvent>
  abstract val errorMessages: Observable<TextRef>
  abstract val playStoreRatingEvents: Observable<ShowPlayStoreRating>

  abstract fun setRating(criteria: RatingCriteria, rating: Float)
  abstract fun setComment(comment: String)
  abstract fun submit()
  abstract fun close()
}
