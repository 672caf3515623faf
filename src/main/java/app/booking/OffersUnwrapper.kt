package app.booking

import extensions.component1
import java.util.Optional

/**
 * An absent offer list becomes an empty list, never null.
 */
internal object OffersUnwrapper : (Optional<List<ItineraryHop>>) -> List<ItineraryHop> by ({ (offers) -> offers ?: emptyList() })
