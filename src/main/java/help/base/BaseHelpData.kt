package help.base

typealias PlaceMapper = BaseHelpData

/**
 * Contact channels and legal links shown by the help menus; a null or blank channel has no row.
 */
data class BaseHelpData(
    val faqUrl: String?,
    val otherUrl: String?,
    val smsNumber: String?,
    val email: String?,
    val hotline: String?,
    val website: String?,
    val termsUrl: String,
    val privacyUrl: String,
)
