package navigation

// The promo codes screen under the name the drawer navigates with.
typealias PromoCodesDestination = app.booking.state.PersonalDiscountPromoDestination
