/*
 * Drives the rating screen. It loads the ride's scored criteria into a BehaviorSubject and lets
 * the user change scores and a comment before sending them. One PublishSubject of RatingEvent
 * feeds three derived streams, split by event type: analytics taps, error messages and Play Store
 * prompts. The loading flag doubles as a guard, so submit is ignored during the initial load or
 * while another submit runs. Submitting disables every row, restores the earlier rows on error,
 * and on success closes the screen with a flag computed from the average of the scored rows.
 */
package app.rating.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.RatingPunctualityTap
import app.analytics.RatingServiceIconTap
import app.analytics.RatingVehicleCleanlinessIconTap
import com.dormeria.domain.ride.models.RatingArgs
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import text.TextRef
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the criteria of the ride on creation. Submitting sends the scores and closes the screen;
 * the Play Store review is offered when the average score is high.
 */
class DefaultRatingViewModel(
  private val args: RatingArgs,
  private val loadRatingsAction: LoadRatingsAction,
  private val submitRatingAction: SubmitRatingAction,
) : RatingViewModel() {

  /**
   * Starts as an empty list so subscribers get a value at once. setRating and submit replace the
   * whole list instead of changing rows in place.
   */
  private val ratingItems = BehaviorSubject.createDefault(emptyList<RatingItem>())
  private val loadingSubject = BehaviorSubject.createDefault(false)
  /**
   * Feeds every output below. As a PublishSubject it delivers a value only to observers already
   * subscribed when the value is pushed.
   */
  private val events = PublishSubject.create<RatingEvent>()
  private var comment: String? = null

  override val ratings: Observable<List<RatingItem>> = ratingItems
  override val loading: Observable<Boolean> = loadingSubject
  /**
   * Only SendTrackEvent values pass through. Criteria without an analytics mapping give null and
   * are dropped, so a DRIVER_RATING tap emits nothing here.
   */
  override val navigationEvents: Observable<AnalyticsEvent> = events
    .ofType(RatingEvent.SendTrackEvent::class.java)
    .flatMapMaybe { event ->
      val analyticsEvent = event.toAnalyticsEvent()
      if (analyticsEvent != null) io.reactivex.rxjava3.core.Maybe.just(analyticsEvent)
      else io.reactivex.rxjava3.core.Maybe.empty()
    }
  override val errorMessages: Observable<TextRef> = events
    .ofType(RatingEvent.ShowError::class.java)
    .map { it.errorMessage }
  /**
   * Both close and a successful submit come out here. close always carries false.
   */
  override val playStoreRatingEvents: Observable<ShowPlayStoreRating> = events
    .ofType(RatingEvent.CloseScreen::class.java)
    .map { it.showPlayStoreRating }

  init {
    // Runs during construction, so loading is true from the start until the load finishes.
    loadRatings()
  }

  private fun loadRatings() {
    loadingSubject.onNext(true)
    viewModelScope.launch {
      // An Error without a message stays silent: the rows remain empty and only the loading flag
      // clears.
      when (val result = loadRatingsAction.loadRatings(args.rideId)) {
        is LoadRatingsAction.LoadRatingsResult.Success -> ratingItems.onNext(result.ratings)
        is LoadRatingsAction.LoadRatingsResult.Error ->
          result.errorMessage?.let { events.onNext(RatingEvent.ShowError(it)) }
      }
      // Cleared after both branches.
      loadingSubject.onNext(false)
    }
  }

  override fun setRating(criteria: RatingCriteria, rating: Float) {
    // Copies only rows whose criteria match. Setting PUNCTUALITY_RATING to 4.0 replaces that row
    // with rating 4.0 and keeps the others. If no row matches, the same rows are re-emitted.
    ratingItems.onNext(
      ratingItems.value.orEmpty().map { if (it.criteria == criteria) it.copy(rating = rating) else it }
    )
    // The score is truncated for analytics, so 3.5 is sent as 3.
    events.onNext(RatingEvent.SendTrackEvent(criteria, rating.toInt()))
  }

  override fun setComment(comment: String) {
    this.comment = comment
  }

  override fun submit() {
    // Because loading starts true, this also blocks submit during the initial load.
    if (loadingSubject.value == true) return
    // Snapshot taken before the rows are disabled. The request and any later restore both use the
    // rows as the user left them, with their enabled flags.
    val items = ratingItems.value.orEmpty()
    loadingSubject.onNext(true)
    ratingItems.onNext(items.map { it.copy(enabled = false) })
    viewModelScope.launch {
      val result = submitRatingAction.submitRating(
        args.rideId,
        args.rideVersion,
        items,
        comment?.takeIf { it.isNotBlank() },
      )
      // Cleared before the result is handled, so loading is already false when CloseScreen or the
      // error arrives.
      loadingSubject.onNext(false)
      when (result) {
        SubmitRatingResult.Success -> {
          // Unrated rows (0) are left out of the average, so scores 5, 4 and 0 give 4.5. With no
          // rated row the average is NaN, and NaN is what RatingUtils.isHighRating receives.
          val rated = items.filter { it.rating > 0f }
          val average = if (rated.isEmpty()) Double.NaN else rated.map { it.rating.toDouble() }.average()
          events.onNext(RatingEvent.CloseScreen(ShowPlayStoreRating(RatingUtils.isHighRating(average))))
        }
        is SubmitRatingResult.Error -> {
          // Emitting the snapshot taken before submit brings back the rows' earlier enabled flags.
          ratingItems.onNext(items)
          events.onNext(RatingEvent.ShowError(result.errorMessage))
        }
      }
    }
  }

  override fun close() {
    events.onNext(RatingEvent.CloseScreen(ShowPlayStoreRating(false)))
  }

  /**
   * Only three criteria have an analytics event; the rest map to null.
   */
  private fun RatingEvent.SendTrackEvent.toAnalyticsEvent(): AnalyticsEvent? = when (criteria) {
    RatingCriteria.SERVICE_RATING -> RatingServiceIconTap(rating)
    RatingCriteria.PUNCTUALITY_RATING -> RatingPunctualityTap(rating)
    RatingCriteria.VEHICLE_CLEANLINESS_RATING -> RatingVehicleCleanlinessIconTap(rating)
    else -> null
  }
}
