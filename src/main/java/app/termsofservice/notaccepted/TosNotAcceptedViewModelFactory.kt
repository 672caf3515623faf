/*
 * Builds the terms-not-accepted view model through a generated Dagger component fed with the
 * shared TosNotAcceptedComponent, which must be assigned beforehand.
 */
package app.termsofservice.notaccepted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object TosNotAcceptedViewModelFactory : ViewModelProvider.Factory {

    override fun hashCode(): Int =
        -116162003

    override fun equals(other: Any?): Boolean =
        this === other || other is TosNotAcceptedViewModelFactory

    override fun toString(): String =
        "TosNotAcceptedViewModelFactory"

    /**
     * The requested class is ignored, so a caller asking for any class other than
     * TosNotAcceptedViewModel gets a ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerTosNotAcceptedViewModelComponent.builder()
            .component(TosNotAcceptedComponent.instance)
            .build()
            .viewModel as T
}
