/*
 * Holds the SEPA item binding so list rows can reach its views.
 */
package app.payment.sepa

import androidx.recyclerview.widget.RecyclerView
import databinding.SepaItemBinding

class SepaViewHolder(val binding: SepaItemBinding) : RecyclerView.ViewHolder(binding.root)
