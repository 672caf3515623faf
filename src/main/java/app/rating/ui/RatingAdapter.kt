/*
 * Shows one row per rating criterion in a RecyclerView, each with a label and a star bar, and
 * reports each user change through onRatingChanged as the criterion plus the new value. The item
 * list is only replaced wholesale by setRatings, which redraws every row. Bar changes do not
 * update the held list, so the owner must feed updated items back in or a rebind shows the old
 * value.
 */
package app.rating.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import views.setTextOrHide
import databinding.RatingItemBinding
import app.util.setAccessibilityLabel
import resources.StringRes

internal class RatingAdapter(
  private val onRatingChanged: (RatingCriteria, Float) -> Unit,
) : RecyclerView.Adapter<RatingAdapter.RatingViewHolder>() {

  private var ratings: List<RatingItem> = emptyList()

  class RatingViewHolder(
    val binding: RatingItemBinding,
  ) : RecyclerView.ViewHolder(binding.root)

  private fun onRatingBarChanged(rating: RatingItem, r: RatingBar, f: Float, b: Boolean) =
    onRatingChanged(rating.criteria, f)

  private fun RatingBar.setupAccessibility() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The state is built when accessibility queries the node, so it follows the bar's current
        // value. toInt truncates, so 3.5 of 5 stars is spoken as 3.
        info.setStateDescription(
          context.getString(
            StringRes.ratingBarDescription,
            this@setupAccessibility.rating.toInt(),
            this@setupAccessibility.max,
          )
        )
      }
    })
  }

  override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
    val rating = ratings[position]

    holder.binding.ratingText.setTextOrHide(rating.criteria.label())
    // The listener is cleared before the rating is set, so that restoring a recycled row's value
    // does not fire a change for the previous item's criterion.
    holder.binding.ratingBar.onRatingBarChangeListener = null
    holder.binding.ratingBar.rating = rating.rating
    holder.binding.ratingBar.setAccessibilityLabel(rating.criteria.label())
    holder.binding.ratingBar.setupAccessibility()
    holder.binding.ratingBar.onRatingBarChangeListener =
      RatingBar.OnRatingBarChangeListener { r, f, b -> onRatingBarChanged(rating, r, f, b) }
    // Disabled items still show their value, but the user cannot change it.
    holder.binding.ratingBar.isEnabled = rating.enabled
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
    val itemBinding = RatingItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return RatingViewHolder(itemBinding)
  }

  override fun getItemCount(): Int = ratings.size

  fun setData(data: List<RatingItem>) = setRatings(data)

  fun setRatings(data: List<RatingItem>) {
    ratings = data
    notifyDataSetChanged()
  }
}
