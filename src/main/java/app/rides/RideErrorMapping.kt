/*
 * Converts bootstrap errors into EldeZoState failures, keeping only the text a Message carries.
 */
package app.rides

import bootstrap.BootstrapRepository

internal fun BootstrapRepository.BootstrapResult.BootstrapError.toFailure(): EldeZoState.Failure {
    return when (this) {
        is BootstrapRepository.BootstrapResult.BootstrapError.Message -> EldeZoState.Failure(message)
        is BootstrapRepository.BootstrapResult.BootstrapError.Message.Empty -> EldeZoState.Failure(null)
        // Unavailable yields a message-less failure here, whereas toFailureResult supplies the
        // general loading-error string.
        BootstrapRepository.BootstrapResult.BootstrapError.Unavailable -> EldeZoState.Failure(null)
        BootstrapRepository.BootstrapResult.BootstrapError.Unknown -> EldeZoState.Failure(null)
    }
}
