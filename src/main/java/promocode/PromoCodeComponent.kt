package promocode

/**
 * Graph of the promo code screen; DaggerPromoCodeComponent builds it.
 */
interface PromoCodeComponent : PromoCodeViewModelProvider
