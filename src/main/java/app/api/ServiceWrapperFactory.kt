/*
 * Declares one function that turns a passenger API bundle into another bundle.
 */
package app.api

import api.PassengerApiBundle

interface ServiceWrapperFactory {

    fun wrap(
        service: PassengerApiBundle
    ): PassengerApiBundle

}
