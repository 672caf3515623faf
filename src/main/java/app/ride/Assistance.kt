/*
 * Holds one assistance entry: its title, description and optional link.
 */
package app.ride

data class Assistance(
    val title: String,
    val description: String,
    val link: String?,
)
