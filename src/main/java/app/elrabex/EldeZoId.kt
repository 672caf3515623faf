/*
 * Wraps an EldeZo identifier string in its own type.
 */
package app.elrabex

class EldeZoId(val eldeZoId: String)
