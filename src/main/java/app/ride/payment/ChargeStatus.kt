/*
 * Pairs each charge status with a fixed string value; PAST's value is finished_or_caused_fee.
 */
package app.ride.payment

enum class ChargeStatus(val value: String) {
    ACTIVE("active"),
    PAST("finished_or_caused_fee"),
    FAILED_PAYMENTS("payment_failed")
}
