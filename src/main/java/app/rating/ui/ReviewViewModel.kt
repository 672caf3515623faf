package app.rating.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.ui.screens.BaseViewModel
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Keeps the requested review info, so the Play Store review can be launched once the rating is
 * sent.
 */
class ReviewViewModel : BaseViewModel() {
  private var reviewInfo: Single<Optional<ReviewInfo>> = Single.just(Optional.empty())

  /**
   * The request starts at once; its result is kept for launchReviewFlow.
   */
  fun setReviewFlow(reviewFlow: Single<Optional<ReviewInfo>>) {
    reviewInfo = reviewFlow.cache()
    disposables.add(reviewInfo.subscribe({}, {}))
  }

  /**
   * Completes when the review flow has finished, or at once when no review info is available.
   */
  fun launchReviewFlow(reviewManager: ReviewManager, activity: Activity): Completable =
    reviewInfo
      .onErrorReturnItem(Optional.empty())
      .flatMapCompletable { info ->
        if (info.isPresent) {
          Completable.create { emitter ->
            reviewManager.launchReviewFlow(activity, info.get())
              .addOnCompleteListener { emitter.onComplete() }
          }
        } else {
          Completable.complete()
        }
      }
}

object ViewModelFactory : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewViewModel() as T
}
