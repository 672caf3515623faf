/*
 * Holds the screen's raw data before display mapping; its defaults describe an empty profile that
 * is not loading.
 */
package account.manage

import userdata.ConcessionaryFare

internal data class State(
    val fullName: String = "",
    val customerId: String? = "",
    val phoneNumber: String = "",
    val email: Email? = null,
    val permissionCenterEnabled: Boolean = false,
    val concessionaryFare: ConcessionaryFare? = null,
    val loading: Boolean = false,
    val userProfileVersion: Int = 0,
)
