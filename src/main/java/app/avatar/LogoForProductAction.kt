package app.avatar

import kotlinx.coroutines.flow.Flow

/**
 * As a fun interface, it can be supplied as a lambda.
 */
fun interface LogoForProductAction {
    operator fun invoke(): Flow<AvatarUrls?>
}

// The name the default implementation gives it.
typealias GetLogoForProductAction = LogoForProductAction
