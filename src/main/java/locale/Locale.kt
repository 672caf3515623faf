/*
 * Lets code refer to java.util.Locale by this package's name without adding a new type.
 */
package locale

typealias Locale = java.util.Locale
