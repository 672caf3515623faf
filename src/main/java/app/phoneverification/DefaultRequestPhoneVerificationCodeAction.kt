/*
 * Requests a phone verification code by formatting the number for the resolved SIM country,
 * sending it to the verification endpoint on the IO dispatcher, solving any client challenge in a
 * successful response, and mapping the response to a RequestCodeResult. When the response carries
 * a captcha, the result becomes CaptchaRequired, and any captcha image is downloaded synchronously
 * through okHttpClient. The ApiResult error branches are logged and mapped to Failed, NoConnection
 * or Rejected.
 */
package app.phoneverification

import api.ApiResult
import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.logException
import app.logging.logWarning
import captcha.Captcha
import com.dormeria.lib.api.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.models.ApiPhoneVerificationResponse
import kotlinx.coroutines.rx3.rxSingle
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import java.net.URL

internal class DefaultRequestPhoneVerificationCodeAction(
    private val iokiService: PassengerApiBundle,
    private val phoneNumberFormatter: PaymentConfigurator,
    private val countries: CountryResolver,
    private val solveClientChallengeAction: SolveClientChallengeAction,
    private val okHttpClient: OkHttpClient,
) : RequestPhoneVerificationAction {

    /**
     * Convenience constructor that gives each instance its own new OkHttpClient for captcha image
     * downloads.
     */
    constructor(
        iokiService: PassengerApiBundle,
        phoneNumberFormatter: PaymentConfigurator,
        countries: CountryResolver,
        solveClientChallengeAction: SolveClientChallengeAction,
    ) : this(
        iokiService = iokiService,
        phoneNumberFormatter = phoneNumberFormatter,
        countries = countries,
        solveClientChallengeAction = solveClientChallengeAction,
        okHttpClient = OkHttpClient(),
    )

    override fun invoke(phoneNumber: String, usDataTransfer: RequestCodeParams): Single<RequestCodeResult> {
        // A number the formatter cannot handle yields null, so the Single completes with
        // InvalidPhoneNumber at once and no request is sent.
        val formattedPhoneNumber = phoneNumberFormatter.format(
            phoneNumber,
            countries.getCountry()
        ) ?: return Single.just(RequestCodeResult.InvalidPhoneNumber)

        // The IO dispatcher matters because requestPhoneVerification can reach
        // downloadCaptchaImage, which blocks on execute().
        return rxSingle(Dispatchers.IO) {
            requestPhoneVerification(formattedPhoneNumber, usDataTransfer)
        }
    }

    /**
     * Sends a phone verification request, solving a client challenge first if the response contains one.
     */
    private suspend fun requestPhoneVerification(phoneNumber: String, params: RequestCodeParams): RequestCodeResult {
        val response = iokiService.verifyPhone(
            body = ApiPhoneVerificationRequest(
                phoneNumber = phoneNumber,
                usDataTransferAccepted = params.apiValue,
            )
        )

        // Only a successful response can carry a client challenge. A Failed solution overrides the
        // response and returns Failed. Any other outcome falls through to the normal mapping
        // below.
        if (response is ApiResult.Success) {
            val result = solveChallenge(response.data.clientChallenge, solveClientChallengeAction)
            if (result == SolveClientChallengeAction.Result.Failed) return RequestCodeResult.Failed
            if (result == SolveClientChallengeAction.Result.Completed) Unit
        }

        return response.fold(
            onSuccess = {
                it.handleResponse()
            },
            onApiError = { exception ->
                logError(exception) { "error on requesting phone verification code" }
                RequestCodeResult.Failed
            },
            onConnectivityError = {
                logWarning(it.error)
                RequestCodeResult.NoConnection
            },
            onGenericError = {
                logException(it.error)
                RequestCodeResult.Failed
            },
            onIntercepted = { exception ->
                logError(exception) { "error on requesting phone verification code" }
                RequestCodeResult.Rejected
            }
        )
    }

    /**
     * A missing challenge counts as Completed, so responses without one proceed directly to
     * handleResponse.
     */
    private suspend fun solveChallenge(
        challenge: ApiPhoneVerificationResponse.ClientChallenge?,
        action: SolveClientChallengeAction,
    ) = if (challenge != null) {
        action.solve(challenge.type, challenge.payload)
    } else {
        SolveClientChallengeAction.Result.Completed
    }

    private fun buildCaptchaResult(
        captcha: ApiPhoneVerificationResponse.Captcha,
        verificationId: String,
        imageUrl: String,
        question: String,
    ): RequestCodeResult {
        // If the image cannot be fetched, the whole result is Failed rather than falling back to a
        // question-only captcha.
        val imageData = downloadCaptchaImage(captcha, imageUrl) ?: run {
            Logger.warn(captcha) { "Couldn't download captcha image" }
            return RequestCodeResult.Failed
        }
        return RequestCodeResult.CaptchaRequired(
            verificationId = verificationId,
            captcha = Captcha.ImageAndQuestion(url = captcha.url, image = imageData, question = question),
        )
    }

    private fun buildCaptchaImageResult(
        captcha: ApiPhoneVerificationResponse.Captcha,
        verificationId: String,
        imageUrl: String,
    ): RequestCodeResult {
        val imageData = downloadCaptchaImage(captcha, imageUrl) ?: run {
            Logger.warn(captcha) { "Couldn't download captcha image" }
            return RequestCodeResult.Failed
        }
        return RequestCodeResult.CaptchaRequired(
            verificationId = verificationId,
            captcha = Captcha.Image(url = captcha.url, image = imageData),
        )
    }

    private fun buildCaptchaQuestionResult(
        captcha: ApiPhoneVerificationResponse.Captcha,
        verificationId: String,
        question: String,
    ): RequestCodeResult = RequestCodeResult.CaptchaRequired(
        verificationId = verificationId,
        captcha = Captcha.Question(url = captcha.url, question = question),
    )

    /**
     * Returns the body bytes only for a 2xx response with a body. It returns null for non-success
     * codes, a missing body, or any exception, including a malformed URL thrown by URL(url). use
     * closes the response on every path.
     */
    private fun downloadCaptchaImage(captcha: ApiPhoneVerificationResponse.Captcha, url: String) = try {
        okHttpClient
            .newCall(Request.Builder().url(URL(url)).get().build())
            .execute().use { if (it.isSuccessful) it.body?.bytes() else null }
    } catch (e: Exception) {
        Logger.warn(captcha, e) { "Can't download captcha image " }
        null
    }

    /**
     * Maps the response to a result, downloading the captcha image when the captcha has one.
     */
    private fun ApiPhoneVerificationResponse.handleResponse(): RequestCodeResult {
        val captcha = this.captcha
        val imageUrl = captcha?.image
        val question = captcha?.question
        // Order matters: a captcha with both image and question must hit the combined branch
        // before the image-only or question-only branches.
        return when {
            // Without a captcha, the code is treated as sent and the response id becomes the
            // verification id.
            captcha == null -> RequestCodeResult.Verified(id)
            imageUrl != null && question != null ->
                buildCaptchaResult(captcha, id, imageUrl, question)

            imageUrl != null -> buildCaptchaImageResult(captcha, id, imageUrl)
            question != null -> buildCaptchaQuestionResult(captcha, id, question)
            else -> {
                // A captcha with neither image nor question cannot be shown to the user, so it is
                // reported as Failed.
                Logger.error(this) { "Unsupported captcha. Captcha is not null, but does not include 'image' nor 'question'!User can't sign in. Backend should roll back until we support it" }
                RequestCodeResult.Failed
            }
        }
    }
}
