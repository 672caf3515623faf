/*
 * Declares an inquiry contract that takes a product and a booking selection and emits one of four
 * outcomes. The selection grows from a time alone, to time plus origin, to time plus origin and
 * destination.
 */
package app.ride.creation

import location.LocationSource
import app.ride.Assistance
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.api.models.ApiArea
import com.dormeria.lib.api.models.ApiProduct
import io.reactivex.rxjava3.core.Single
import text.TextRef
import java.time.Instant

public interface RideInquiryService {
  public fun inquire(
    product: ApiProduct,
    selection: BookingSelection,
  ): Single<InquiryResult>

  /**
   * Every variant carries a booking time, so callers can read it without matching on the subtype.
   */
  public sealed class BookingSelection {
    public abstract val bookingTime: BookingTime

    public data class Time(
      override val bookingTime: BookingTime,
    ) : BookingSelection()

    public data class Origin(
      override val bookingTime: BookingTime,
      public val origin: LocationSource.LocationSelection,
    ) : BookingSelection()

    public data class Destination(
      override val bookingTime: BookingTime,
      public val origin: LocationSource.LocationSelection,
      public val destination: LocationSource.LocationSelection,
    ) : BookingSelection()
  }

  /**
   * Only Valid carries an area, and its constraints may be null. Invalid may carry a
   * next-availability instant, and both may carry assistance.
   */
  public sealed class InquiryResult {
    public data class Invalid(
      val nextAvailability: Instant?,
      val assistance: Assistance?,
    ) : InquiryResult()

    public data object ConnectivityError : InquiryResult()
    public data class UnknownError(val message: TextRef?) : InquiryResult()
    public data class Valid(
      val area: ApiArea,
      val constraints: BookingConstraints?,
      val assistance: Assistance?,
    ) : InquiryResult()
  }
}
