/*
 * Exposes the CreateRideAction state held by a built referral flow.
 */
package app.referral2

interface ReferralFlow {
    val state: CreateRideAction
}
