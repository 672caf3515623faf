/*
 * Renders the buy block: the product name, its price line, the selected payment method's name, an
 * optional link to change the method, and the buy button. The caller supplies both click handlers
 * and decides purchasability; this function only adds the payment-method rule to it.
 */
package calrivik

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import text.TextRef

/**
 * The product's name and price line, the payment method with a link to change it when there is
 * more than one, and the buy button.
 */
@Composable
fun showPaymentMethodAndBuy(
    productName: String,
    description: TextRef,
    selectedPaymentMethod: PaymentOption,
    purchasable: Boolean,
    onBuyClicked: () -> Unit,
    onSelectPaymentMethodClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = productName, style = MaterialTheme.typography.titleMedium)
        Text(text = description.resolve(context), style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = selectedPaymentMethod.paymentTypeName.resolve(context), style = MaterialTheme.typography.bodyMedium)
        // The change link appears only for PaymentOption.More; any other option shows the name
        // without a link.
        if (selectedPaymentMethod is PaymentOption.More) {
            TextButton(onClick = onSelectPaymentMethodClick) {
                Text(text = stringResource(R.string.change_payment_method))
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The button is disabled when the caller says the product is not purchasable, or when the
        // option is PaymentOption.None, whatever the caller passes.
        Button(
            onClick = onBuyClicked,
            enabled = purchasable && selectedPaymentMethod !is PaymentOption.None,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.buy_ticket))
        }
    }
}
