/*
 * Declares the contract for a screen view model: abstract observable outputs, one one-shot
 * Optional subtitle, and four input handlers, all supplied by a subclass. The concrete members at
 * the end forward to these abstract members. Their names do not match the targets. For example,
 * logout() calls onRefresh(), initialize() calls onLogout(), and productName reads
 * observeErrorMessage(). A subclass must put the behaviour for each host-facing name into the
 * abstract member it forwards to. Each getter calls its target again on every access, so any
 * stream the subclass builds inside that method is rebuilt each time.
 */
package app.session

import app.avatar.AvatarUrls
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.screens.main.NewItemsState
import io.reactivex.rxjava3.core.Observable
import text.TextRef
import java.util.Optional

abstract class PresenterSignal : BaseViewModel() {

  abstract fun observeUser(): Observable<TextRef>
  abstract fun observeProductPicker(): Observable<ProductPickerDialogData>
  abstract fun observeTitle(): Observable<String>
  /**
   * Unlike the other outputs, this value is read once rather than observed.
   */
  abstract fun getSubtitle(): Optional<String>
  abstract fun observeBanner(): Observable<NewItemsState>
  abstract fun observeLoading(): Observable<Boolean>
  abstract fun observeSelectedProduct(): Observable<Optional<AvatarUrls>>
  abstract fun observeShowWarning(): Observable<Boolean>
  abstract fun observeProgressVisible(): Observable<Boolean>
  abstract fun observeBlocked(): Observable<Boolean>
  abstract fun observeErrorMessage(): Observable<String>
  abstract fun observeOfflineMode(): Observable<Boolean>
  abstract fun observeRetryEnabled(): Observable<Boolean>
  abstract fun observeSnackbar(): Observable<Pair<String, String>>

  abstract fun onRefresh()
  abstract fun onClose()
  abstract fun onRetry()
  abstract fun onLogout()

  // The names the drawer host reads these by.
  val environment: Optional<String> get() = getSubtitle()
  val avatarUrls: Observable<Optional<AvatarUrls>> get() = observeSelectedProduct()
  val userDetails: Observable<Pair<String, String>> get() = observeSnackbar()
  val productSwitcherVisible: Observable<Boolean> get() = observeBlocked()
  val productName: Observable<String> get() = observeErrorMessage()
  val messageCenterState: Observable<NewItemsState> get() = observeBanner()
  val paymentVisible: Observable<Boolean> get() = observeLoading()
  val promosVisible: Observable<Boolean> get() = observeShowWarning()
  val referralsVisible: Observable<Boolean> get() = observeProgressVisible()
  val supportVisible: Observable<Boolean> get() = observeOfflineMode()
  val ticketsVisible: Observable<Boolean> get() = observeRetryEnabled()
  val productPicker: Observable<ProductPickerDialogData> get() = observeProductPicker()
  val errorMessage: Observable<TextRef> get() = observeUser()
  val url: Observable<String> get() = observeTitle()
  /**
   * Clicks on the product switcher run the subclass's onRetry.
   */
  fun onProductSwitcherClicked() = onRetry()
  fun onImprintClicked() = onClose()
  fun logout() = onRefresh()
  fun initialize() = onLogout()
}
