package app.phoneverification

import captcha.Captcha
import com.dormeria.lib.api.models.ApiPhoneVerificationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val captchaClient = OkHttpClient()

/**
 * Turns the backend's captcha into one the dialog can show, downloading its image. Null when the
 * image can't be had or the captcha has neither image nor question.
 */
internal suspend fun loadCaptcha(captcha: ApiPhoneVerificationResponse.Captcha): Captcha? {
    val imageUrl = captcha.imageUrl
    val question = captcha.questionPrompt
    val image = imageUrl?.let { downloadImage(it) ?: return null }
    return when {
        image != null && question != null -> Captcha.ImageAndQuestion(captcha.id, imageUrl, image, question)
        image != null -> Captcha.Image(captcha.id, imageUrl, image)
        question != null -> Captcha.Question(captcha.id, null, question)
        else -> null
    }
}

private suspend fun downloadImage(url: String): ByteArray? = withContext(Dispatchers.IO) {
    try {
        captchaClient.newCall(Request.Builder().url(url).get().build()).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
    } catch (e: Exception) {
        null
    }
}
