package payment

import backend.Obj
import backend.obj
import host.AppHost

/** The user's one payment method on the local backend: a card (pm-visa, "Visa •••• 4242") as the payment service stored it. */
fun storeCard(user: Obj) {
    AppHost.backend.store.paymentMethods(user).clear()
    AppHost.backend.store.paymentMethods(user) += obj(
        "payment_method_type" to "stripe", "id" to "pm-visa",
        "summary" to obj("kind" to "card", "title" to "Visa •••• 4242", "expiration" to "2030-12-31"),
    )
}
