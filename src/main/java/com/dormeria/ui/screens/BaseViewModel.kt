/*
 * Gives each view model a shared CompositeDisposable, which is disposed when the view model is
 * cleared.
 */
package com.dormeria.ui.screens

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
