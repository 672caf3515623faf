/*
 * Thrown when the discount request is intercepted; it is typed separately from TextRefException.
 */
package app.discount.ui

class UnavailableDiscountsException : Exception()
