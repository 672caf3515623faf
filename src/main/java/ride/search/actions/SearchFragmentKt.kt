/*
 * Builds a SearchFragment with its lounge set and a null location name replaced by an empty
 * string.
 */
package ride.search.actions

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Lounge

object SearchFragmentFactory {
fun create(lounge: Lounge, locationName: String?): Fragment {
    return SearchFragment().apply {
        this.lounge = lounge
        this.locationName = locationName ?: ""
    }
}
}
