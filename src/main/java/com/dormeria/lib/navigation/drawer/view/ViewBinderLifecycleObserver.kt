/*
 * Drives ViewBinder subscriptions from lifecycle events. One CompositeDisposable is shared by all
 * binders, so a single clear ends them all.
 */
package com.dormeria.lib.navigation.drawer.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ViewBinderLifecycleObserver(
  private val binders: List<ViewBinder>,
  private val disposables: CompositeDisposable
) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  @Suppress("UNUSED")
  fun onStart() {
    // For each binder in list order, state is bound before actions.
    binders.forEach { binder ->
      binder.bindState(disposables)
      binder.bindActions(disposables)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  @Suppress("UNUSED")
  fun onStop() {
    // Using clear rather than dispose keeps the container usable, so the next ON_START can add to
    // it again.
    disposables.clear()
  }
}
