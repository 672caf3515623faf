/*
 * Holds ready-made composable lambdas. One is a lazy-list header that shows the packaging string
 * resource in uppercase, followed by a 24dp gap. Three others render showPaymentMethodAndBuy with
 * fixed sample inputs, and their click handlers show short Toasts. Each payment lambda reads the
 * Android Context from LocalContext during composition, and its click lambdas capture that Context
 * for later use.
 */
package calrivik

import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import text.TextRef

object CalriVikComposables {

    /**
     * Its receiver is LazyItemScope, so it can only be invoked from inside a lazy list item. The
     * resource is resolved for the current configuration and then uppercased, and the Spacer
     * separates the header from whatever the list shows next.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.packaging).uppercase(),
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * The context must be read here in the composable body, because LocalContext is not accessible
     * inside the plain click callbacks that use it.
     */
    val nameContent: @Composable () -> Unit = {
        val context = LocalContext.current
        showPaymentMethodAndBuy(
            productName = "Ticket name",
            description = TextRef(""),
            selectedPaymentMethod = PaymentOption.None,
            purchasable = true,
            onBuyClicked = { Toast.makeText(context, "onBuyClicked", Toast.LENGTH_SHORT).show() },
            onSelectPaymentMethodClick = { Toast.makeText(context, "onSelectionPaymentMethodClicked", Toast.LENGTH_SHORT).show() },
        )
    }

    /**
     * Passes the same arguments and callbacks as nameContent, so it renders the same content.
     */
    val nameContentAlt: @Composable () -> Unit = {
        val context = LocalContext.current
        showPaymentMethodAndBuy(
            productName = "Ticket name",
            description = TextRef(""),
            selectedPaymentMethod = PaymentOption.None,
            purchasable = true,
            onBuyClicked = { Toast.makeText(context, "onBuyClicked", Toast.LENGTH_SHORT).show() },
            onSelectPaymentMethodClick = { Toast.makeText(context, "onSelectionPaymentMethodClicked", Toast.LENGTH_SHORT).show() },
        )
    }

    /**
     * Also passes the same arguments and callbacks as nameContent.
     */
    val nameContentAlt2: @Composable () -> Unit = {
        val context = LocalContext.current
        showPaymentMethodAndBuy(
            productName = "Ticket name",
            description = TextRef(""),
            selectedPaymentMethod = PaymentOption.None,
            purchasable = true,
            onBuyClicked = { Toast.makeText(context, "onBuyClicked", Toast.LENGTH_SHORT).show() },
            onSelectPaymentMethodClick = { Toast.makeText(context, "onSelectionPaymentMethodClicked", Toast.LENGTH_SHORT).show() },
        )
    }
}
