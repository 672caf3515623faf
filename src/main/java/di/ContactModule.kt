package di

import dagger.Module
import dagger.Provides
import network.NetworkModule
import support.GetSupportEmailAddressAction
import support.GetSupportEmailAddressActionFactory

/**
 * What the SelvaTec contact graph takes from outside its holders: the support e-mail lookup.
 */
@Module
class ContactModule {

    @Provides
    fun provideSupportEmailAddressAction(networkModule: NetworkModule): GetSupportEmailAddressAction =
        GetSupportEmailAddressActionFactory().createAction(networkModule.passengerApiBundle())

    companion object {
        fun create() = ContactModule()
    }
}
