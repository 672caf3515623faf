/*
 * Wraps a DrawerLayout in DrawerLayoutView and DrawerPresenter for the given repository. The
 * presenter's subscriptions are then tied to the lifecycle.
 */
package com.dormeria.lib.navigation.drawer.view

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import drawer.DrawerRepository

fun bindDrawerLayout(
  lifecycle: Lifecycle,
  drawerLayout: DrawerLayout,
  drawerRepository: DrawerRepository
) {
  lifecycle.observeViewBinders(listOf(DrawerPresenter(drawerRepository, DrawerLayoutView(drawerLayout))))
}
