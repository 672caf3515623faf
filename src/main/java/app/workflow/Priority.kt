/*
 * Ranks destinations; declaration order makes High compare above Medium above Low.
 */
package app.workflow

enum class Priority {
    Low,
    Medium,
    High,
}
