package app.rating.ui

import com.dormeria.ui.screens.BaseViewModel
import app.analytics.AnalyticsEvent
import text.TextRef
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Screen contract: the UI observes these streams and forwards criterion scores, the comment,
 * submit and close.
 */
abstract class RatingViewModel : BaseViewModel() {
  abstract val ratings: o_2<List<RatingItem>>
  abstract val loading: o_2<Boolean>
  abstract val navigationEvents: o_2<AnalyticsEvent>
  abstract val errorMessages: o_2<TextRef>
  abstract val playStoreRatingEvents: o_2<ShowPlayStoreRating>

  abstract fun setRating(criteria: RatingCriteria, rating: Float)
  abstract fun setComment(comment: String)
  abstract fun submit()
  abstract fun close()
}
