/*
 * Adapts an AndroidX DrawerLayout to DrawerView for the start-edge drawer. Slide callbacks become
 * a stream of Opened and Closed states, and open, close and lock calls become layout operations.
 * On construction the instance registers itself as the drawer listener and unlocks the drawer.
 */
package com.dormeria.lib.navigation.drawer.view

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dormeria.lib.navigation.drawer.view.DrawerView.DrawerState
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class DrawerLayoutView(private val drawerLayout: DrawerLayout) : DrawerView,
  DrawerLayout.DrawerListener {
  override val states: Subject<DrawerState> get() = stateSubject
  /**
   * Serialized, so onNext calls from different threads are delivered one at a time. A
   * PublishSubject replays nothing, so subscribers only see changes that happen after they
   * subscribe.
   */
  private val stateSubject: Subject<DrawerState> = PublishSubject.create<DrawerState>().toSerialized()

  /**
   * This is the last emitted state. It stays null until the first slide callback, so that first
   * callback always emits.
   */
  private var currentState: DrawerState? = null

  init {
    drawerLayout.addDrawerListener(this)
    unlock()
  }

  override fun open() {
    unlock()
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      return
    }
    drawerLayout.openDrawer(GravityCompat.START)
  }

  override fun close() {
    unlock()
    if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
      return
    }
    drawerLayout.closeDrawer(GravityCompat.START)
  }

  override fun lock() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
  }

  override fun onDrawerStateChanged(newState: Int) {}

  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    // Emit each open/close transition only once
    when {
      slideOffset == 0f && currentState != DrawerState.Closed -> {
        stateSubject.onNext(DrawerState.Closed)
        currentState = DrawerState.Closed
      }
      // Any positive offset counts as open. A drag through offsets 0.3, 0.6 and 1.0 emits Opened
      // once, at 0.3.
      slideOffset > 0f && currentState != DrawerState.Opened -> {
        stateSubject.onNext(DrawerState.Opened)
        currentState = DrawerState.Opened
      }
    }
  }

  override fun onDrawerClosed(drawerView: View) {}

  override fun onDrawerOpened(drawerView: View) {}

  fun unlock() {
    if (drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_UNLOCKED) {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
    }
  }
}
