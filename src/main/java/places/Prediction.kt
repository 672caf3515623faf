/*
 * Immutable autocomplete result: main and secondary text, place id, type strings.
 */
package places

data class Prediction(
        val mainText: CharSequence,
        val subText: CharSequence,
        val placeId: String,
        val types: List<String>)
