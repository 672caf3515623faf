/*
 * Turns each known user profile into UserData, fetching the bootstrap and the user's personal
 * discounts for every profile emitted. The bootstrap supplies the support email and the
 * permission-center flag; the flag is false when any part of its path is missing. The
 * concessionary fare is null when the discount call fails, or when there is neither an
 * operator-assigned discount nor a support address.
 */
package userdata

import api.ApiResult
import api.PassengerApiBundle
import bootstrap.BootstrapRepository
import bootstrap.fetchBootstrap
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.models.permissionCenterEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import text.TextRef
import userprofile.UserProfileRepository2
import userprofile.observeUserProfile

/**
 * Each known profile comes with the provider's settings and the user's concessionary fare.
 */
internal class DefaultUserDataStateSource(
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: BootstrapRepository,
    private val iokiService: PassengerApiBundle,
) : UserDataStateSource {

    /**
     * map runs its suspend block once per profile, so fetchBootstrap and the discount request run
     * again on every profile emission.
     */
    override fun invoke(): Flow<UserData> =
        userProfileRepository.observeUserProfile().asFlow().map { userProfile ->
            val bootstrap = bootstrapRepository.fetchBootstrap()
            UserData(
                userProfile = userProfile,
                concessionaryFare = concessionaryFare(bootstrap?.client?.supportEmail),
                permissionCenterEnabled = bootstrap?.provider?.features?.permissionCenterEnabled ?: false,
            )
        }

    // The discount an operator assigned is the concessionary fare; without one, support is named
    // when there is an address to write to.
    private suspend fun concessionaryFare(supportEmail: String?): ConcessionaryFare? {
        val result = iokiService.listPersonalDiscounts()
        if (result !is ApiResult.Success<*>) return null
        // Only the first OPERATOR_ASSIGNED discount counts; discounts from other channels never
        // become the fare.
        val discount = (result as? ApiResult.Success<List<ApiPersonalDiscountResponse>>)?.data
            ?.firstOrNull { it.channel == ApiPersonalDiscountResponse.Channel.OPERATOR_ASSIGNED }
        return when {
            discount != null -> ConcessionaryFare.Applied(
                label = TextRef.fromText(discount.title),
                subtitle = discount.description.takeIf { it.isNotBlank() }?.let { TextRef.fromText(it) },
            )
            supportEmail != null -> ConcessionaryFare.NotApplied(supportEmail)
            else -> null
        }
    }
}
