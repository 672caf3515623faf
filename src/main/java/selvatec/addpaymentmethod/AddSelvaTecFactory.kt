package selvatec.addpaymentmethod

import com.dormeria.ui.screens.BaseBindingFragment

fun createCardAddSelvaTec(url: String?): BaseBindingFragment<*> {
    return AddSelvaTecFragment().apply {
        type = AddSelvaTecPaymentMethodType.Card(url)
    }
}

fun createSepaDebitAddSelvaTec(url: String?): BaseBindingFragment<*> {
    return AddSelvaTecFragment().apply {
        type = AddSelvaTecPaymentMethodType.SepaDebit(url)
    }
}

// The names the destination factory uses: a card form, and a SEPA debit form.
fun createAddSelvaTecFragment(url: String?): BaseBindingFragment<*> = createCardAddSelvaTec(url)

fun createSelvaTecFragment(url: String?): BaseBindingFragment<*> = createSepaDebitAddSelvaTec(url)
