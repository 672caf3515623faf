package app.rides

import bootstrap.BootstrapRepository

/**
 * Unavailable and Other give a failure with no message, unlike the bookings-page mapping.
 */
internal fun BootstrapRepository.BootstrapResult.Error.toFailure(): EldeZoState.Failure {
    return when (this) {
        is BootstrapRepository.BootstrapResult.Error.Failure -> EldeZoState.Failure(userMessage)
        is BootstrapRepository.BootstrapResult.Error.Failure.NoMessage -> EldeZoState.Failure(null)
        BootstrapRepository.BootstrapResult.Error.Unavailable -> EldeZoState.Failure(null)
        BootstrapRepository.BootstrapResult.Error.Other -> EldeZoState.Failure(null)
    }
}
