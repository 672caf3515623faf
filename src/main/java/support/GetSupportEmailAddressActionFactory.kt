/*
 * Builds the default support-email action around a passenger API bundle and returns it as the
 * interface type.
 */
package support

import api.PassengerApiBundle

class GetSupportEmailAddressActionFactory {

    fun createAction(iokiService: PassengerApiBundle): GetSupportEmailAddressAction = DefaultGetSupportEmailAddressAction(
        iokiService = iokiService
    )
}
