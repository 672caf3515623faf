/*
 * Preset tip choices; with None selected, sending depends on the custom amount being in range.
 */
package tipping

enum class TipOption {
    None,
    First,
    Second,
    Third
}
