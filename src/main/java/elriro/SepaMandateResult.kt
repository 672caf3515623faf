package elriro

sealed class SepaMandateResult {

    /**
     * Carries no data; as an object, every success compares equal.
     */
    data object SepaMandateSuccess : SepaMandateResult()
}
