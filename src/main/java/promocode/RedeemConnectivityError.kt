/*
 * Redeem result for a connectivity failure, printed as "ConnectivityError".
 */
package promocode

data object RedeemConnectivityError : PromoCodeRedeemer.RedeemResult() {
    override fun toString(): String = "ConnectivityError"
}
