/*
 * Shows products as cards in a RecyclerView and tracks which one is selected. Binding picks each
 * card's colors with ProductItemColors from the item's selected flag. A tap logs analytics,
 * reports the product through onSelected, rebuilds the list with the new selection and rebinds
 * only the previously selected row and the tapped row. submitProducts replaces the whole list.
 */
package app.products2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RegionTap
import app.ride.payment.isSameVersion
import app.tracking.AnalyticsFacade
import app.ui.layout.CardBinding
import com.dormeria.lib.api.models.ApiProduct
import extensions.setVisible

class ProductAdapter(private val onSelected: (ApiProduct) -> Unit) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    
    private var products: List<ProductItem> = emptyList()
    
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val productItem = products[position]
        // The handler captures the item and position from the time this row was bound, not the
        // current list.
        holder.itemView.setOnClickListener { onItemClick(productItem, position) }
        productItem.let {
            holder.binding.subtitleText.apply {
                text = it.product.name
                setTextColor(ContextCompat.getColor(context, ProductItemColors.subtitleColorRes(it)))
            }
            holder.binding.titleText.apply {
                // The description line is hidden when the description is null or empty.
                setVisible(it.product.description.isNullOrEmpty().not())
                text = it.product.description
                setTextColor(ContextCompat.getColor(context, ProductItemColors.titleColorRes(it)))
            }
            holder.binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    ProductItemColors.cardColorRes(
                        it
                    )
                )
            )
        }
        
    }
    
    private fun onItemClick(productItem: ProductItem, position: Int) {
        AnalyticsFacade.logTap(RegionTap)
        val selectedItem = productItem.product
        onSelected(selectedItem)
        
        // Looked up before the list is replaced, so that the old selected row can be rebound once
        // the flags change.
        val previousSelectedPosition =
            products.indexOfFirst { it.selected }
        
        // Each item is copied with selected set by isSameVersion against the tapped product, which
        // moves the selection to the matching items.
        products = products.map {
            it.copy(selected = it.product.isSameVersion(selectedItem))
        }
        
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            binding = CardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    
    override fun getItemCount() = products.size
    
    fun submitProducts(products: List<ProductItem>) {
        this.products = products
        // Rebinds every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }
    
    class ProductViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
}
