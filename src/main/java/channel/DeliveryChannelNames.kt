package channel

/**
 * Maps a channel name as the backend sends it ("sms", "email"); other names are UNSUPPORTED.
 */
fun String.toDeliveryChannel(): DeliveryChannel = when (this) {
    "sms" -> DeliveryChannel.SMS
    "email" -> DeliveryChannel.EMAIL
    else -> DeliveryChannel.UNSUPPORTED
}

fun DeliveryChannel.toChannelName(): String = name.lowercase()
