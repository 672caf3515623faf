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
