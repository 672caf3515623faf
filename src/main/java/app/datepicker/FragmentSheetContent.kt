package app.datepicker

import androidx.fragment.app.Fragment
import solrolio.R
import app.res.dimens.Binder

/**
 * Sheet content that only supplies its layout and keeps the default binding.
 */
internal object FragmentSheetContent : Binder<Fragment> {
    /**
     * Holds no state, so this single instance can back any number of sheets.
     */
    override val layoutId: Int = R.layout.sheet_fragment_container
}
