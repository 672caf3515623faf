/*
 * Connects a DrawerView and a DrawerRepository in both directions. State changes from the view are
 * written to the repository as an open flag. Repository states are applied to the view on the main
 * scheduler. Every subscription goes into the caller's CompositeDisposable, so clearing that
 * container ends them.
 */
package com.dormeria.lib.navigation.drawer.view

import com.dormeria.lib.navigation.drawer.view.DrawerView.DrawerState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.plusAssign
import drawer.DrawerRepository
import drawer.DrawerRepository.DrawerRepositoryState
import drawer.DrawerRepository.LockMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DrawerPresenter(
  private val repository: DrawerRepository,
  private val view: DrawerView,
  private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewBinder {

  override fun bindActions(disposables: CompositeDisposable) {
    disposables += view.states
      .ofType(DrawerState.Opened::class.java)
      .subscribe { repository.setOpen(true) }
    disposables += view.states
      .ofType(DrawerState.Closed::class.java)
      .subscribe { repository.setOpen(false) }
  }

  override fun bindState(disposables: CompositeDisposable) {
    // Only the view calls are moved to mainScheduler. The repository writes in bindActions run on
    // whatever thread the view emits on.
    disposables += repository.state
      .ofType(DrawerRepositoryState.OpenedState::class.java)
      .observeOn(mainScheduler)
      .subscribe { view.open() }
    // An Unlocked change closes the drawer, and close also unlocks it. A Locked change only locks
    // the drawer.
    disposables += repository.state
      .ofType(DrawerRepositoryState.LockStateChange::class.java)
      .filter { it.lockMode == LockMode.Unlocked }
      .observeOn(mainScheduler)
      .subscribe { view.close() }
    disposables += repository.state
      .ofType(DrawerRepositoryState.LockStateChange::class.java)
      .filter { it.lockMode == LockMode.Locked }
      .observeOn(mainScheduler)
      .subscribe { view.lock() }
  }
}
