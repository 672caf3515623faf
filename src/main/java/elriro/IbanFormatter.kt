package elriro

import java.util.Locale

class IbanFormatter {
    /**
     * The empty string matches, as does a trailing space after a full block of four, so both are
     * returned unchanged.
     */
    private val ibanPattern = Regex("([A-Z0-9]{4} )*(([A-Z0-9]{1,3})|([A-Z0-9]{4}))?")

    // Text already grouped in upper-case blocks of four is returned unchanged; anything else is regrouped.
    fun format(text: String): String {
        if (ibanPattern.matches(text)) {
            return text
        }
        // Example: "ab12-cd34e" becomes "AB12 CD34 E".
        return text.filter { it.isLetterOrDigit() }
            .uppercase(Locale.ROOT)
            .chunked(4)
            .joinToString(separator = " ")
    }
}
