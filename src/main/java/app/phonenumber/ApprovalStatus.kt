/*
 * Two-valued status telling approval given apart from never asked.
 */
package app.phonenumber

enum class ApprovalStatus {
    APPROVED,
    NOT_ASKED
}
