package captcha

/**
 * A captcha the backend asks for before it sends a code. id names it when the solution is sent.
 */
sealed class Captcha {
    abstract val id: String
    abstract val url: String?

    data class Image(override val id: String, override val url: String?, val image: ByteArray) : Captcha()

    data class Question(override val id: String, override val url: String?, val question: String) : Captcha()

    data class ImageAndQuestion(
        override val id: String,
        override val url: String?,
        val image: ByteArray,
        val question: String,
    ) : Captcha()
}
