package app.session

import app.avatar.AvatarUrls
import com.dormeria.ui.screens.BaseViewModel
import com.dormeria.ui.screens.main.NewItemsState
import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef
import java.util.Optional

/**
 * Contract between a presenter and its screen: observe methods supply state streams, and on
 * methods receive user actions.
 */
abstract class PresenterSignal : BaseViewModel() {

  abstract fun observeUser(): o_2<TextRef>
  abstract fun observeProductPicker(): o_2<ProductPickerDialogData>
  abstract fun observeTitle(): o_2<String>
  /**
   * The subtitle is a single Optional value, not a stream like the other getters.
   */
  abstract fun getSubtitle(): Optional<String>
  abstract fun observeBanner(): o_2<NewItemsState>
  abstract fun observeLoading(): o_2<Boolean>
  abstract fun observeSelectedProduct(): o_2<Optional<AvatarUrls>>
  abstract fun observeShowWarning(): o_2<Boolean>
  abstract fun observeProgressVisible(): o_2<Boolean>
  abstract fun observeBlocked(): o_2<Boolean>
  abstract fun observeErrorMessage(): o_2<String>
  abstract fun observeOfflineMode(): o_2<Boolean>
  abstract fun observeRetryEnabled(): o_2<Boolean>
  abstract fun observeSnackbar(): o_2<Pair<String, String>>

  abstract fun onRefresh()
  abstract fun onClose()
  abstract fun onRetry()
  abstract fun onLogout()

  // The names the drawer host reads these by.
  val environment: Optional<String> get() = getSubtitle()
  val avatarUrls: o_2<Optional<AvatarUrls>> get() = observeSelectedProduct()
  val userDetails: o_2<Pair<String, String>> get() = observeSnackbar()
  val productSwitcherVisible: o_2<Boolean> get() = observeBlocked()
  val productName: o_2<String> get() = observeErrorMessage()
  val messageCenterState: o_2<NewItemsState> get() = observeBanner()
  val paymentVisible: o_2<Boolean> get() = observeLoading()
  val promosVisible: o_2<Boolean> get() = observeShowWarning()
  val referralsVisible: o_2<Boolean> get() = observeProgressVisible()
  val supportVisible: o_2<Boolean> get() = observeOfflineMode()
  val ticketsVisible: o_2<Boolean> get() = observeRetryEnabled()
  val productPicker: o_2<ProductPickerDialogData> get() = observeProductPicker()
  val errorMessage: o_2<TextRef> get() = observeUser()
  val url: o_2<String> get() = observeTitle()
  fun onProductSwitcherClicked() = onRetry()
  fun onImprintClicked() = onClose()
  fun logout() = onRefresh()
  fun initialize() = onLogout()
}
