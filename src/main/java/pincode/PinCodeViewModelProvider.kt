/*
 * Single read-only property that exposes a PinCodeViewModel2.
 */
package pincode

interface PinCodeViewModelProvider {
    val viewModel: PinCodeViewModel2
}
