/*
 * Outcomes of saving a SEPA mandate: success, or a failure caused by an invalid email, owner name
 * or IBAN, or by the save itself.
 */
package elriro

sealed class SepaMandateResult {

    data object SepaMandateSuccess : SepaMandateResult()
    data object EmailInvalid : SepaMandateResult()
    data object InvalidOwnerName : SepaMandateResult()
    data object InvalidIban : SepaMandateResult()
    data object SaveSepaFailed : SepaMandateResult()
}
