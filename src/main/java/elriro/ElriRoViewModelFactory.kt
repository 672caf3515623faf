/*
 * Whatever view model class is requested, this factory returns the remoteSettings value of
 * AppComponent.create(), cast to T.
 */
package elriro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di5.AppComponent

class ElriRoViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppComponent.create().remoteSettings as T
}
