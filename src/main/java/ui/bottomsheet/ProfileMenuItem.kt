package ui.bottomsheet

/**
 * Enum representing different profile menu items.
 *
 * Each item represents an option in the user's profile menu.
 */
enum class ProfileMenuItem {
    /**
     * Ordinals follow declaration order, with ACCOUNT at 0.
     */
    ACCOUNT,
    MESSAGE_CENTER,
    BOOKED_RIDES,
    PUBLIC_TRANSPORT_MY_TICKETS,
    PAYMENT,
    PROMOS,
    REFERRALS,
    LEGAL,
    SUPPORT,
}
