package whitelabel

/**
 * Features a white-label build switches on.
 */
sealed interface WhiteLabelFeature {

    /**
     * Login asks for consent to the data transfer before the number is sent.
     */
    data object LoginFlow : WhiteLabelFeature
}
