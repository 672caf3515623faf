package app.termsofservice.notaccepted

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2

class TosNotAcceptedViewModel(
    tosNotAcceptedProvider: TosNotAcceptedProvider
) : BaseViewModel() {

    /**
     * Passes the provider's stream straight through. The view model keeps no state of its own.
     */
    val updates: o_2<Unit> = tosNotAcceptedProvider.updates
    val tosNotAccepted: o_2<Unit> get() = updates
}
