/*
 * Emits a single warning when the time offset from the provider first exceeds the threshold, which
 * is three minutes unless one is given.
 */
package app.session

import clock.TimeOffsetProvider
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import java.time.Duration

class WarningViewModel(
  timeOffsetProvider: TimeOffsetProvider,
  warningThresholdDuration: Duration
) : BaseViewModel() {

  /**
   * A zero or negative threshold fails construction with IllegalArgumentException.
   */
  init {
    require(warningThresholdDuration > Duration.ZERO) {
      "Warning threshold duration must be positive: $warningThresholdDuration"
    }
  }

  // Only the first offset beyond the threshold produces a warning.
  private var warningEnabled = true
  /**
   * share() multicasts only the upstream. The flag is shared across all subscribers, so after the
   * first emission it blocks later offsets for everyone. For example, with a 3-minute threshold,
   * an offset of -4 minutes passes because its absolute value exceeds 3.
   */
  private val warningStream: Observable<Unit> = timeOffsetProvider.offsets()
    .share()
    .filter { warningEnabled && it.abs() > warningThresholdDuration }
    .map { }
    .doOnNext { warningEnabled = false }

  fun getWarnings(): Observable<Unit> = warningStream
  val showTimeSettings: Observable<Unit> get() = warningStream

  constructor(timeOffsetProvider: TimeOffsetProvider) : this(timeOffsetProvider, Duration.ofMinutes(3))
}
