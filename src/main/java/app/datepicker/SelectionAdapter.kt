/*
 * Shows a fixed list of Hop items, one row each. The list is set at construction and never
 * replaced, so showing different hops needs a new adapter.
 */
package app.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ride.RideOffer.Hop
import app.feature.databinding.ItemSolutionHopBinding as SolutionItemBinding

internal class SelectionAdapter(private val items: List<Hop>) : RecyclerView.Adapter<SolutionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolutionViewHolder {
        val binding = SolutionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SolutionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SolutionViewHolder, position: Int) {
        // The second argument marks the final row, e.g. with three hops only position 2 gets true.
        // An empty list binds nothing.
        holder.bind(items[position], position == items.count() - 1)
    }
}
