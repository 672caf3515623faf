/*
 * Shows the profile menu as a vertical layout holding a RecyclerView fed by NavigationItemAdapter.
 * A click on an entry is forwarded as that entry's ProfileMenuItem id to the listener set through
 * setNavigationItemSelectedListener. updateItem passes visibility and notification-dot changes
 * straight to the adapter. Touches on the view itself are consumed, so they do not reach views
 * beneath it.
 */
package com.dormeria.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.bootstrap.DimenResIds
import referral.DimenIds
import ui.bottomsheet.ProfileMenuItem
import icons.Icons as Drawables
import navigation.NavigationViewBinding
import resources.StringRes

class NavigationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * The lambda reads the listener at click time, so a listener set or replaced later still
     * receives clicks, and a null listener drops them.
     */
    private val adapter = NavigationItemAdapter(navigationItems()) { clickedItem ->
        navigationItemSelectedListener?.invoke(clickedItem.id)
    }

    val binding: NavigationViewBinding = NavigationViewBinding.inflate(LayoutInflater.from(context), this)
    private var navigationItemSelectedListener: ((ProfileMenuItem) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding.recyclerView.adapter = adapter
        consumeTouches(this)
    }

    /**
     * A new list is built for each view because the adapter mutates its entries. Four entries
     * start visible and five stay hidden until updateItem shows them.
     */
    private fun navigationItems(): List<NavigationViewItem> {
        return listOf(
            NavigationViewItem(ProfileMenuItem.ACCOUNT, Drawables.account, StringRes.account),
            NavigationViewItem(ProfileMenuItem.MESSAGE_CENTER, DimenResIds.dimenThree, StringRes.messageCenter, visible = false),
            NavigationViewItem(ProfileMenuItem.BOOKED_RIDES, Drawables.ixviLin, StringRes.ixviLin),
            NavigationViewItem(
                id = ProfileMenuItem.PUBLIC_TRANSPORT_MY_TICKETS,
                drawableRes = Drawables.myTickets,
                textRes = StringRes.myTickets,
                visible = false
            ),
            NavigationViewItem(ProfileMenuItem.PAYMENT, Drawables.payment, StringRes.payment),
            NavigationViewItem(ProfileMenuItem.PROMOS, DimenResIds.dimenTen, StringRes.promos, visible = false),
            NavigationViewItem(ProfileMenuItem.REFERRALS, DimenIds.dimenId, StringRes.referrals, visible = false),
            NavigationViewItem(ProfileMenuItem.LEGAL, DimenResIds.dimenOne, StringRes.legal),
            NavigationViewItem(ProfileMenuItem.SUPPORT, Drawables.support, StringRes.support, visible = false)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun consumeTouches(view: View) {
        // Touches that no child handles stop here instead of passing to views behind the menu.
        view.setOnTouchListener { _, _ -> true }
    }

    /**
     * Omitting notificationDot clears any dot already shown.
     */
    fun updateItem(itemId: ProfileMenuItem, visible: Boolean, notificationDot: Boolean = false) {
        adapter.updateItem(itemId, visible, notificationDot)
    }

    fun setNavigationItemSelectedListener(listener: ((ProfileMenuItem) -> Unit)?) {
        navigationItemSelectedListener = listener
    }
}
