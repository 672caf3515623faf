/*
 * Models a ride's payment state as a closed set: a calculated price with its type and currency,
 * the same plus the payment method once charged, or one of three states that carry no data.
 */
package com.dormeria.lib.api.models

public sealed class RidePayment {
  public data class Calculated(
      public val price: Int,
      public val priceType: ApiFareResponse.BookingPriceType,
      public val currency: String
  ) : RidePayment()

  public data class Charged(
      public val price: Int,
      public val priceType: ApiFareResponse.BookingPriceType,
      public val currency: String,
      public val method: ApiPaymentMethodResponse
  ) : RidePayment()

  public object CustomMessage : RidePayment()

  public object NotCharged : RidePayment()

  public object None : RidePayment()
}
