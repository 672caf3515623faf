package ixvilin

import androidx.fragment.app.Fragment

/**
 * Named like a type, so the function-naming check is suppressed.
 */
@Suppress("FunctionNaming")
// API of the IxviLin feature.
fun IxviLin(showFailedPayments: Boolean): Fragment =
    IxviLinFragment.newInstance(showFailedPayments)
