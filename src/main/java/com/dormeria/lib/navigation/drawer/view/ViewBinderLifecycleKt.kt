/*
 * Registers an observer that binds the given binders on every start and clears their subscriptions
 * on every stop.
 */
package com.dormeria.lib.navigation.drawer.view

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun Lifecycle.observeViewBinders(viewBinders: List<ViewBinder>, disposables: CompositeDisposable = CompositeDisposable()) {
  addObserver(ViewBinderLifecycleObserver(viewBinders, disposables))
}
