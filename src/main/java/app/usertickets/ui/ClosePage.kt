/*
 * Stateless event object that the voucher view model emits on back navigation.
 */
package app.usertickets.ui

data object ClosePage
