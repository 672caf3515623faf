package app.primer.viewmodel

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import text.TextRef

/**
 * ViewModel for the tracking primer.
 */
public abstract class TrackingPrimerViewModel : BaseViewModel() {
    /**
     * Carries Unit, so only the fact of an emission matters.
     */
    public abstract val closeEvents: Observable<Unit>
    public abstract val events: Observable<TextRef>

    public abstract val trackingEnabled: Observable<Boolean>
    /**
     * Emits String, while PrivacyPolicyState.Initialize.Success holds String?, so a null URL must
     * be handled before reaching here.
     */
    public abstract val privacyPolicyUrl: Observable<String>
    public abstract val loadFailed: Observable<Boolean>

    /** Call this, when the user has chosen to save his input */
    public abstract fun onSaveClicked()
    /** Call this, when the user has chosen not to persist his input */
    public abstract fun onDeclineClicked()

    /** Call this, when the user has chosen to close the primer view */
    public abstract fun onCloseClicked()

    public abstract fun onRetryClicked()

}
