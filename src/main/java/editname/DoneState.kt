/*
 * Declares Done, a stateless singleton with data-object equality and toString.
 */
package editname

data object Done
