package payment

import app.bootstrap.DimenResIds
import app.payment.FormatMoneyAction
import dialogs.ErrorInfo
import events.ClickEvent
import resources.StringRes
import text.TextRef
import theme.Colors
import icons.Icons

/**
 * Maps a payment result to list sections. Every click becomes a PaymentAction value instead of
 * navigating directly.
 */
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
     * Returns null when the failure has no message, so no dialog is built. Otherwise the dialog
     * offers a retry.
     */
    private fun PaymentsSource.PaymentResult.Failure.toErrorInfo(): ErrorInfo? =
        message?.let {
            ErrorInfo.Retryable(
                message = it,
                onRetryClick = emptyAction()
            )
        }

    /**
     * Clicking this section opens a sheet of options rather than one destination, and the code
     * entry is always among them.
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

        // The buy option exists only when packages are offered, so PurchaseOptions may carry null
        // for it.
        val dimenOne = if (creditItem.hasCreditPackages) {
            PaymentOptionItem(
                title = TextRef.ofResId(StringRes.buyCredits),
                onItemClick = buyCallaRaAction(),
                imageResId = DimenResIds.dimenTwo
            )
        } else {
            null
        }

        val dimenTwo = PaymentOptionItem(
            title = TextRef.ofResId(StringRes.enterCode),
            onItemClick = enterCodeAction(),
            imageResId = DimenResIds.dimenSeven
        )

        // Only the balance text goes into infos, with no secondary value. Its colour doubles as
        // the icon colour, so a non-zero balance shows balanceAvailable and a missing or zero one
        // shows regular.
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.creditTitle),
            infos = listOf(warnings.first to null),
            onItemClick = showOptionsAction(PurchaseOptions(dimenTwo, dimenOne)),
            imageResId = DimenResIds.dimenTwo,
            iconCode = warnings.second,
            iconSecondaryCode = null
        )
    }

    private fun PaymentsSource.PaymentResult.Success.toScreenState(
        formatMoney: FormatMoneyAction
    ): PaymentItems {
        // Null when there is no passes item, which leaves that slot empty.
        val passesSection = passesItem?.let { passes ->
            val passesInfo: Triple<List<Pair<TextRef, Int?>>, Int, Int?> = when {
                // With no discounts, a single placeholder line is shown and there is no secondary
                // icon colour. Otherwise the discount lines pass through unchanged, with a regular
                // secondary colour.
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
                infos = passesInfo.first,
                onItemClick = goToPassesAction(),
                imageResId = DimenResIds.dimenTwelve,
                iconCode = passesInfo.second,
                iconSecondaryCode = passesInfo.third
            )
        }

        // Each section is null when its source item is null. The four sections built without
        // arguments depend only on whether their item exists, not on its contents.
        return PaymentItems(
            dimenFive = if (sepaItem != null) sepaSection() else null,
            dimenThree = if (cardsItem != null) creditsSection() else null,
            dimenTen = passesSection,
            dimenSeven = creditItem?.let {
                buildPurchaseSection(
                    creditItem = it,
                    formatMoney = formatMoney
                )
            },
            dimenOne = if (paypalItem != null) paypalSection() else null,
            selvaTecAccountItem = if (selvaTecAccount != null) selvaTecAccountSection() else null
        )
    }

    private fun sepaSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.sepaTitle),
            infos = listOf(TextRef.ofResId(StringRes.sepaInfo) to null),
            onItemClick = goToSepaAction(),
            imageResId = DimenResIds.dimenOne,
            iconCode = Colors.regular,
            iconSecondaryCode = null
        )
    }

    private fun creditsSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.cardsTitle),
            infos = listOf(TextRef.ofResId(StringRes.cardsInfo) to null),
            onItemClick = goToCardsAction(),
            imageResId = Icons.cards,
            iconCode = Colors.regular,
            iconSecondaryCode = null
        )
    }

    private fun paypalSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.paypalTitle),
            infos = listOf(TextRef.ofResId(StringRes.paypalInfo) to null),
            onItemClick = goToPaypalAction(),
            imageResId = DimenResIds.dimenNine,
            iconCode = Colors.regular,
            iconSecondaryCode = null
        )
    }

    private fun selvaTecAccountSection(): PaymentListItem {
        return PaymentListItem(
            title = TextRef.ofResId(StringRes.selvaTecTitle),
            infos = listOf(TextRef.ofResId(StringRes.selvaTecInfo) to null),
            onItemClick = goToSelvaTecAccountAction(),
            imageResId = DimenResIds.dimenSix,
            iconCode = Colors.regular,
            iconSecondaryCode = null
        )
    }

    fun showOptionsAction(options: PurchaseOptions): ClickEvent = PaymentAction.SendSignal(
        signal = Signal.ShowPurchaseOptions(options)
    )

    fun goToSepaAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToSepa)

    fun goToCardsAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToCards)

    fun goToPassesAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToPasses)

    fun goToSelvaTecAccountAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToSelvaTecAccount)

    fun enterCodeAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.EnterCode)

    fun emptyAction(): ClickEvent = PaymentAction.Retry

    fun goToPaypalAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.GoToPaypal)

    fun buyCallaRaAction(): ClickEvent = PaymentAction.SendSignal(signal = Signal.BuyCallaRa)
}
