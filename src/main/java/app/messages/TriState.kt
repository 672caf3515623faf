/*
 * Three-valued flag whose UNKNOWN case keeps an unanswered state apart from NO.
 */
package app.messages

enum class TriState {
    UNKNOWN,
    NO,
    YES
}
