/*
 * Holds one credit card item binding so a RecyclerView can reuse its views.
 */
package app.paymentmethods.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCreditCardBinding

class CreditCardViewHolder(val binding: ItemCreditCardBinding) :
    RecyclerView.ViewHolder(binding.root)
