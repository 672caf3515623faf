/*
 * Passes the provider's event stream on to the screen; tosNotAccepted returns that same stream
 * under a second name.
 */
package app.termsofservice.notaccepted

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable

class TosNotAcceptedViewModel(
    tosNotAcceptedProvider: TosNotAcceptedProvider
) : BaseViewModel() {

    val updates: Observable<Unit> = tosNotAcceptedProvider.updates
    val tosNotAccepted: Observable<Unit> get() = updates
}
