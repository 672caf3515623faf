/*
 * A single stateless marker value; data object gives it a readable toString.
 */
package app.referral2

data object ShowReferralPrompt
