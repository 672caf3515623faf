/*
 * Pairs the light- and dark-mode logo URLs; AvatarUrls is an alias for this type.
 */
package app.avatar

data class Avatar(
    val lightModeUrl: String,
    val darkModeUrl: String
)

typealias AvatarUrls = Avatar
