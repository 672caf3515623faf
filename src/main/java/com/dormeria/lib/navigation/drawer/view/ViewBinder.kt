/*
 * Lets a binder add state and action subscriptions to a CompositeDisposable owned by the caller.
 */
package com.dormeria.lib.navigation.drawer.view

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface ViewBinder {
  fun bindActions(disposables: CompositeDisposable)

  fun bindState(disposables: CompositeDisposable)
}
