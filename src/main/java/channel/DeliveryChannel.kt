/*
 * Lists the three delivery channels, including an UNSUPPORTED fallback value.
 */
package channel

enum class DeliveryChannel {
    SMS, EMAIL, UNSUPPORTED
}
