/*
 * Builds PhoneNumberViewModel from the actions it is handed, passing the environment text through
 * and reducing the white-label feature set to a single LoginFlow entry.
 */
package app.phonenumber

import whitelabel.WhiteLabelFeature
import app.phoneverification.SendCaptchaSolutionAction
import login.GetUrlsAction
import login.SendPhoneNumberAction
import java.util.Optional

class PhoneNumberViewModelCreator {
  /**
   * Keeps the first LoginFlow the set yields, or null when there is none, and that null is what
   * makes the fragment skip the consent dialog.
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
