/*
 * Shows payment methods as RecyclerView rows. setPaymentItems flattens a PaymentItems into an
 * ordered list and refreshes the adapter. Each view holder then binds the icon and title, plus a
 * stack of coloured subtitle text views built from spans. A tap on a row passes that item's
 * ClickEvent to the callback given to the constructor.
 */
package payment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.setAccessibilityLabel
import databinding.PaymentListItemBinding
import events.ClickEvent
import resources.StringRes
import design.Colors
import theme.Styles
import extensions.bindText

class PaymentListAdapter(
        private val onClickEvent: (ClickEvent) -> Unit,
) : RecyclerView.Adapter<PaymentListAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so no rows appear until setPaymentItems is called.
     */
    private var items: List<PaymentListItem> = listOf()

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
                PaymentListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
        )
    }

    fun setPaymentItems(paymentItems: PaymentItems) {
        // Display order of the payment methods; missing ones are skipped
        items = paymentItems.run {
            // For example, if only cardsItem and paypalItem are set, items becomes [cardsItem,
            // paypalItem].
            listOfNotNull(
                    selvaTecAccount,
                    cardsItem,
                    sepaItem,
                    paypalItem,
                    creditItem,
                    passesItem,
            )
        }
        // Rebinds every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(
            private val binding: PaymentListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PaymentListItem) {
            binding.icon.setImageResource(item.iconId)
            // Taps anywhere in clickArea forward this item's own event to the adapter's
            // onClickEvent callback.
            binding.clickArea.setOnClickListener { onClickEvent(item.onClickEvent) }
            bindText(binding.title, item.title)
            // View holders are recycled, so the subtitle views left by a previously bound item
            // must be cleared, or they would pile up under the new one.
            binding.subtitleContainer.removeAllViews()
            // Each subtitle pair becomes one text view. The first line uses subtitleFirstColorId,
            // and the optional second line goes below it in its own colour.
            item.subtitle.forEachIndexed { index, (firstLine, secondLine) ->
                binding.root.context.let { context ->
                    AppCompatTextView(context, null, Styles.textAppearance).also { textView ->
                        textView.setLineSpacing(textView.lineSpacingExtra, 1.2f)
                        val subtitleText = SpannableStringBuilder()
                        val firstColor = ContextCompat.getColor(context, item.subtitleFirstColorId)
                        val firstColorSpan = ForegroundColorSpan(firstColor)
                        // start marks where the appended text begins, so the span covers only that
                        // text; the builder is still empty here, so it is 0.
                        var start = subtitleText.length
                        subtitleText.append(firstLine.resolve(context))
                        subtitleText.setSpan(
                                firstColorSpan,
                                start,
                                subtitleText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        // When subtitleSecondColorId is null, the second line is coloured with
                        // Colors.fallback instead.
                        secondLine?.let {
                            val additionColor =
                                    ContextCompat.getColor(
                                            context,
                                            item.subtitleSecondColorId ?: Colors.fallback,
                                    )
                            // The newline is appended before start is taken, so it stays outside
                            // the second span; for "A" and "B", the spans cover [0,1) and [2,3).
                            subtitleText.append('\n')
                            val additionColorSpan = ForegroundColorSpan(additionColor)
                            start = subtitleText.length
                            subtitleText.append(it.resolve(context))
                            subtitleText.setSpan(
                                    additionColorSpan,
                                    start,
                                    subtitleText.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                        }
                        // Every text view except the last gets a trailing newline; with three
                        // pairs, indices 0 and 1 end in '\n' and index 2 does not.
                        if (item.subtitle.lastIndex != index) subtitleText.append('\n')
                        // Copies the builder into an immutable SpannedString before it is shown.
                        textView.text = SpannedString(subtitleText)
                        binding.subtitleContainer.addView(textView)
                    }
                }
            }
            // Every row gets the same label, StringRes.paymentItem, whatever its title.
            itemView.setAccessibilityLabel(StringRes.paymentItem)
        }
    }

}
