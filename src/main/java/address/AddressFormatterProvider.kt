/*
 * Each createFormatter call returns a new DefaultAddressFormatter behind the AddressFormatter
 * interface.
 */
package address

class AddressFormatterProvider {
    fun createFormatter(): AddressFormatter = DefaultAddressFormatter()
}
