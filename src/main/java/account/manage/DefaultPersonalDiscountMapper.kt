/*
 * Turns backend personal discount records into pairs of display texts. The first text names the
 * discount and its validity, and the second holds the expiry date and the discount amount. Each
 * public method picks discounts by channel, then buildValidity dispatches on the validity kind to
 * one of three builders. All three builders share buildDiscountText for the amount and mergeTexts
 * to stack two lines. When a required field is missing or the kind is unsupported, the code logs
 * an error and falls back to the plain title paired with the amount text, so a Pair is always
 * produced.
 */
package account.manage

import app.logging.Logger
import app.logging.Severity
import app.payment.FormatMoneyAction
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.DiscountType.ABSOLUTE
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.DiscountType.FIXED_PER_PASSENGER
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.DiscountType.FIXED_PER_RIDE
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.DiscountType.RELATIVE
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Channel.OPERATOR_ASSIGNED
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Channel.PROMOTION
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Channel.PURCHASED
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Channel.REFERRAL
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Validity.TIME
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Validity.USAGE
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse.Validity.USAGE_AND_TIME
import money.Money
import optional.Optionals
import resources.R
import text.TextRef
import clock.TimeProvider
import timeformat.TimeFormatter
import timeformat.TimeFormatter.TimeStyle.DATE_MEDIUM
import util.TimeRangeFormatter
import java.time.Instant
import java.util.Optional

/**
 * Holds only the injected formatters and time provider as read-only fields, so one instance can
 * map any number of lists.
 */
internal class DefaultPersonalDiscountMapper(
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider,
    private val formatMoneyAction: FormatMoneyAction,
) : PersonalDiscountMapper {

    /**
     * Either text may be null. A single present text is returned unchanged, and two texts are
     * joined one above the other with a newline, so the result is null only when both inputs are
     * null.
     */
    private fun mergeTexts(firstText: TextRef?, secondText: TextRef?): TextRef? {
        return when {
            firstText == null && secondText == null -> null
            firstText == null -> secondText
            secondText == null -> firstText
            else -> TextRef.ofString("%s\n%s", firstText, secondText)
        }
    }

    /**
     * Returns null for an unsupported type, or when the field that matches the type is absent,
     * e.g. a RELATIVE discount with no relativeDiscount. Money values are rebuilt as Money so
     * FormatMoneyAction renders both amount and currency.
     */
    private fun buildDiscountText(discount: ApiPersonalDiscountResponse): TextRef? {
        return when (discount.discountType) {
            // The percentage goes through toInt(), so any fractional part is dropped before it
            // fills the resource.
            RELATIVE -> discount.relativeDiscount?.let { percentage -> TextRef.ofResId(R.string.discount_relative, percentage.toInt()) }
            ABSOLUTE -> discount.absoluteDiscount?.let { money ->
                TextRef.ofResId(R.string.discount_absolute, formatMoneyAction.format(Money(money.amount, money.currency)))
            }
            FIXED_PER_PASSENGER -> discount.fixedPricePerPassenger?.let { money ->
                TextRef.ofResId(R.string.discount_fixed_per_passenger, formatMoneyAction.format(Money(money.amount, money.currency)))
            }
            FIXED_PER_RIDE -> discount.fixedPricePerRide?.let { money ->
                TextRef.ofResId(R.string.discount_fixed_per_ride, formatMoneyAction.format(Money(money.amount, money.currency)))
            }
            ApiPersonalDiscountResponse.DiscountType.UNSUPPORTED -> null
        }
    }

    /**
     * A missing date is only logged; the method still returns a title-plus-amount pair instead of
     * failing.
     */
    private fun buildTimeValidity(discount: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if (discount.validUntil == null) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(discount, "Backend sends us `validUntil` null, but it is required for an TIME based discount", null)
            }
        }
        // Copied into a local so the null check below smart-casts it to Instant.
        val validUntil = discount.validUntil
        return if (validUntil != null) {
            val titleValue = TextRef.ofResId(
                resId = R.string.discount_eligibility_expiring_date,
                timeFormatter.formatInstant(validUntil, timeProvider.zoneId(), DATE_MEDIUM),
            )
            // For time discounts the first text is the expired-on resource with the title. The
            // date itself goes into the second text, above the amount.
            val validity = TextRef.ofResId(R.string.discount_validity_expired_on, discount.title)
            val value = mergeTexts(titleValue, buildDiscountText(discount))
            validity to value
        } else {
            TextRef.ofString(discount.title) to buildDiscountText(discount)
        }
    }

    private fun buildUsageValidity(discount: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if (discount.usages == null || discount.maximumUsages == null) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    discount,
                    "Backend sends us `usages` or `maximumUsages` as null, but it is required for an USAGE based discount",
                    null,
                )
            }
        }
        // The remaining count is maximumUsages minus usages, e.g. 5 allowed and 2 used gives 3. If
        // safeLet yields null, the plain title is used instead.
        return TimeRangeFormatter.safeLet(discount.usages, discount.maximumUsages) { usages, maximumUsages ->
            TextRef.ofResId(R.string.discount_validity_usages, discount.title, maximumUsages - usages)
                .to(buildDiscountText(discount))
        } ?: (TextRef.ofString(discount.title)) to buildDiscountText(discount)
    }

    private fun buildUsageAndTimeValidity(discount: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        if (discount.validUntil == null || discount.usages == null || discount.maximumUsages == null) {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.error(
                    discount,
                    "Backend sends us `validUntil`, `usages` or `maximumUsages` null, but it is required for an USAGE_AND_TIME based discount",
                    null,
                )
            }
        }

        return TimeRangeFormatter
            .safeLet3(discount.validUntil, discount.usages, discount.maximumUsages) { validUntil: Instant, usages: Int, maximumUsages: Int ->
                val titleText = TextRef.ofResId(R.string.discount_validity_usages_and_time, discount.title, maximumUsages - usages)
                val validityDate = TextRef.ofResId(
                    resId = R.string.discount_eligibility_expiring_date,
                    timeFormatter.formatInstant(validUntil, timeProvider.zoneId(), DATE_MEDIUM),
                )
                val valueText = mergeTexts(validityDate, buildDiscountText(discount))
                titleText to valueText
            } ?: (TextRef.ofString(discount.title)) to buildDiscountText(discount)
    }

    /**
     * Every validity kind yields a non-null Pair, though either of its elements may be null.
     */
    private fun buildValidity(discount: ApiPersonalDiscountResponse): Pair<TextRef?, TextRef?> {
        return when (discount.validity) {
            USAGE -> buildUsageValidity(discount)
            TIME -> buildTimeValidity(discount)
            USAGE_AND_TIME -> buildUsageAndTimeValidity(discount)
            ApiPersonalDiscountResponse.Validity.UNSUPPORTED -> {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(discount, "Unknown validity type '${discount.validity}' for discount: ${discount.title}", null)
                }
                TextRef.ofString(discount.title) to buildDiscountText(discount)
            }
        }
    }

    override fun findPersonalDiscount(discounts: List<ApiPersonalDiscountResponse>): Optional<Pair<TextRef?, TextRef?>> {
        // Only the first PROMOTION or OPERATOR_ASSIGNED entry in list order is used; later matches
        // are ignored.
        val firstDiscount = discounts.firstOrNull { it.channel == PROMOTION || it.channel == OPERATOR_ASSIGNED }
        // Since buildValidity never returns null, the empty Optional arises only when no entry
        // matched.
        return firstDiscount
            ?.let(::buildValidity)
            ?.let { Optionals.toOptional(it) }
            ?: Optional.empty()
    }

    override fun mapPersonalDiscounts(discounts: List<ApiPersonalDiscountResponse>): List<Pair<TextRef?, TextRef?>> {
        if (discounts.isEmpty()) {
            return emptyList()
        }

        // Keeps PURCHASED and REFERRAL entries in their original order, producing one Pair per
        // kept entry; all other channels are dropped.
        return discounts.filter { discount ->
            discount.channel == PURCHASED || discount.channel == REFERRAL
        }.map(::buildValidity)
    }
}
