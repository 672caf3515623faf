package app.phonenumber

import dj.WhiteLabelFeature
import app.phoneverification.SendCaptchaSolutionAction
import xh.GetUrlsAction
import xh.SendPhoneNumberAction
import java.util.Optional

class PhoneNumberViewModelCreator {
  /**
   * Only the first LoginFlow is kept. With none in the set it is null, and the fragment then skips
   * the consent dialog and sends NOT_ASKED.
   */
  fun create(
    environmentText: Optional<String>,
    getUrlsAction: GetUrlsAction,
    sendPhoneNumberAction: SendPhoneNumberAction,
    sendCaptchaSolutionAction: SendCaptchaSolutionAction,
    whiteLabelFeatures: Set<WhiteLabelFeature>
  ): PhoneNumberViewModel = PhoneNumberViewModel(
    environmentText = environmentText,
    getUrlsAction = getUrlsAction,
    sendPhoneNumberAction = sendPhoneNumberAction,
    sendCaptchaSolutionAction = sendCaptchaSolutionAction,
    whiteLabelFeature = whiteLabelFeatures.filterIsInstance<WhiteLabelFeature.LoginFlow>().firstOrNull()
  )
}
