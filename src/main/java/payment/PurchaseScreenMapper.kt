/*
 * Turns payment source results into screen rows and error dialogs. For a success, toScreenState
 * builds one PaymentListItem for each section present in the result, and each absent section stays
 * null. A failure becomes a retryable dialog only when it carries a message. Every row's tap is a
 * ClickEvent from the action functions at the end, most of them SendSignal wrapping a Signal. The
 * credit row's tap instead carries a PurchaseOptions, so the receiver gets both choices at once.
 * The object holds no state, and each call builds fresh items.
 */
package payment

import app.bootstrap.DimenResIds
import app.payment.FormatMoneyAction
import dialogs.ErrorInfo
import events.ClickEvent
import resources.StringRes
import text.TextRef
import design.Colors
import icons.Icons

internal object PurchaseScreenMapper {

    fun mapScreenState(
        success: PaymentsSource.PaymentResult.Success,
        formatMoney: FormatMoneyAction
    ): PaymentItems =
        success.toScreenState(formatMoney)

    fun mapErrorDialog(
        failure: PaymentsSource.PaymentResult.Failure
    ): ErrorInfo? =
        failure.toErrorInfo()

    /**
     * A null message yields no dialog at all; otherwise the dialog's retry button gets
     * emptyAction, which is PaymentAction.Retry rather than a SendSignal.
     */
    private fun PaymentsSource.PaymentResult.Failure.toErrorInfo(): ErrorInfo? =
        message?.let {
            ErrorInfo.Retryable(
                message = it,
                onRetryClick = emptyAction()
            )
        }

    /**
     * Builds the credit row from the balance and the package flag; the row's tap delivers the
     * options built here, not a direct purchase.
     */
    private fun buildPurchaseSection(
        creditItem: PaymentsSource.CreditItem,
        formatMoney: FormatMoneyAction
    ): PaymentListItem {
        // A non-zero balance is shown formatted; a missing or zero balance falls back to a plain hint
        val warnings = creditItem.balance?.takeUnless { it.isZero() }
            ?.let { balance ->
                TextRef.ofResId(
                    StringRes.creditBalance,
                    formatMoney.format(balance)
                ) to Colors.balanceAvailable
            } ?: (TextRef.ofResId(StringRes.creditEmpty) to Colors.regular)

        // Buy-credits is offered only when packages exist; null here leaves
        // PurchaseOptions.buyCreditsItem empty.
        val dimenOne = if (creditItem.hasCreditPackages) {
            PaymentOptionItem(
                text = TextRef.ofResId(StringRes.buyCredits),
                onClickEvent = buyCallaRaAction(),
                iconId = DimenResIds.dimenTwo
            )
        } else {
            null
        }

        // Code entry is built unconditionally, so redeemCodeItem is never null.
        val dimenTwo = PaymentOptionItem(
            text = TextRef.ofResId(StringRes.enterCode),
            onClickEvent = enterCodeAction(),
            iconId = DimenResIds.dimenSeven
        )

        // PurchaseOptions is positional, so the code-entry item must come first. The single
        // subtitle line takes the balance colour: balanceAvailable for, e.g., a non-zero balance,
        // and regular for a zero or missing one.
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.creditTitle),
            subtitle = listOf(warnings.first to null),
            onClickEvent = showOptionsAction(PurchaseOptions(dimenTwo, dimenOne)),
            iconId = DimenResIds.dimenTwo,
            subtitleFirstColorId = warnings.second,
            subtitleSecondColorId = null
        )
    }

    /**
     * Each row is mapped only when its field on the result is non-null. The sepa, cards, paypal
     * and selvaTec rows are fixed content that ignores the field's value, while the passes and
     * credit rows read from it.
     */
    private fun PaymentsSource.PaymentResult.Success.toScreenState(
        formatMoney: FormatMoneyAction
    ): PaymentItems {
        val passesSection = passesItem?.let { passes ->
            val passesInfo: Triple<List<Pair<TextRef, TextRef?>>, Int, Int?> = when {
                // With no discounts, a single hint line shows in regular colour with no second
                // colour. Otherwise the discount pairs are shown as given, first colour
                // discountAvailable and second regular.
                passes.discounts.isEmpty() -> Triple(
                    listOf(TextRef.ofResId(StringRes.passesNoDiscounts) to null),
                    Colors.regular,
                    null
                )
                else -> Triple(
                    passes.discounts,
                    Colors.discountAvailable,
                    Colors.regular
                )
            }
            PaymentListItem(
                title = TextRef.ofResId(StringRes.passesTitle),
                subtitle = passesInfo.first,
                onClickEvent = goToPassesAction(),
                iconId = DimenResIds.dimenTwelve,
                subtitleFirstColorId = passesInfo.second,
                subtitleSecondColorId = passesInfo.third
            )
        }

        // cardsItem is filled by creditsSection, which builds the cards row, not the credit one.
        return PaymentItems(
            sepaItem = if (sepaItem != null) sepaSection() else null,
            cardsItem = if (cardsItem != null) creditsSection() else null,
            passesItem = passesSection,
            creditItem = creditItem?.let {
                buildPurchaseSection(
                    creditItem = it,
                    formatMoney = formatMoney
                )
            },
            paypalItem = if (paypalItem != null) paypalSection() else null,
            selvaTecAccount = if (selvaTecAccount != null) selvaTecAccountSection() else null
        )
    }

    /**
     * Fixed row: title, one info line in regular colour, and a tap that sends GoToSepa.
     */
    private fun sepaSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.sepaTitle),
            subtitle = listOf(TextRef.ofResId(StringRes.sepaInfo) to null),
            onClickEvent = goToSepaAction(),
            iconId = DimenResIds.dimenOne,
            subtitleFirstColorId = Colors.regular,
            subtitleSecondColorId = null
        )
    }

    /**
     * Unlike the other fixed rows, its icon comes from Icons rather than DimenResIds.
     */
    private fun creditsSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.cardsTitle),
            subtitle = listOf(TextRef.ofResId(StringRes.cardsInfo) to null),
            onClickEvent = goToCardsAction(),
            iconId = Icons.cards,
            subtitleFirstColorId = Colors.regular,
            subtitleSecondColorId = null
        )
    }

    private fun paypalSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.paypalTitle),
            subtitle = listOf(TextRef.ofResId(StringRes.paypalInfo) to null),
            onClickEvent = goToPaypalAction(),
            iconId = DimenResIds.dimenNine,
            subtitleFirstColorId = Colors.regular,
            subtitleSecondColorId = null
        )
    }

    private fun selvaTecAccountSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.selvaTecTitle),
            subtitle = listOf(TextRef.ofResId(StringRes.selvaTecInfo) to null),
            onClickEvent = goToSelvaTecAccountAction(),
            iconId = DimenResIds.dimenSix,
            subtitleFirstColorId = Colors.regular,
            subtitleSecondColorId = null
        )
    }

    /**
     * The options travel inside the signal, so both credit choices reach the receiver with the
     * tap.
     */
    fun showOptionsAction(options: PurchaseOptions): ClickEvent = PaymentAction.SendSignal(
        signal = Signal.ShowPurchaseOptions(options)
    )

    fun goToSepaAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToSepa)

    fun goToCardsAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToCards)

    fun goToPassesAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToPasses)

    fun goToSelvaTecAccountAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToSelvaTecAccount)

    fun enterCodeAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.EnterCode)

    /**
     * Returns PaymentAction.Retry and is used only as the error dialog's retry action.
     */
    fun emptyAction(): ClickEvent = PaymentAction.Retry

    fun goToPaypalAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToPaypal)

    /**
     * Used only by the credit row's buy option, which exists only when packages are on offer.
     */
    fun buyCallaRaAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.BuyCallaRa)
}
