/*
 * Declares the drawer contract used by the presenter: three commands plus a stream of DrawerState
 * values. That stream is limited to the two singleton cases, Opened and Closed.
 */
package com.dormeria.lib.navigation.drawer.view

import io.reactivex.rxjava3.core.Observable

interface DrawerView {
  fun open()
  fun close()
  fun lock()
  val states: Observable<DrawerState>
  sealed class DrawerState {
    object Opened : DrawerState() {
      /**
       * Equality is a type check, so any Opened instance equals this object.
       */
      override fun equals(other: Any?): Boolean = this === other || other is Opened

      override fun hashCode(): Int = -76597146

      override fun toString(): String = "DrawerOpened"
    }

    object Closed : DrawerState() {
      override fun equals(other: Any?): Boolean = this === other || other is Closed

      override fun hashCode(): Int = -423538327

      override fun toString(): String = "DrawerClosed"
    }
  }
}
