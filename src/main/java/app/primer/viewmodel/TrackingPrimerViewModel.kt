package app.primer.viewmodel

import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable as o_2
import text.TextRef

/**
 * ViewModel for the tracking primer.
 */
public abstract class TrackingPrimerViewModel : BaseViewModel() {
    /**
     * Carries Unit, so only the fact of an emission matters.
     */
    public abstract val closeEvents: o_2<Unit>
    public abstract val events: o_2<TextRef>

    public abstract val trackingEnabled: o_2<Boolean>
    /**
     * Emits String, while PrivacyPolicyState.Initialize.Success holds String?, so a null URL must
     * be handled before reaching here.
     */
    public abstract val privacyPolicyUrl: o_2<String>
    public abstract val saveEnabled: o_2<Boolean>

    /** Call this, when the user has chosen to save his input */
    public abstract fun onSaveClicked()
    /** Call this, when the user has chosen not to persist his input */
    public abstract fun onDeclineClicked()

    /** Call this, when the user has chosen to close the primer view */
    public abstract fun onCloseClicked()

    public abstract fun onRetryClicked()

}
