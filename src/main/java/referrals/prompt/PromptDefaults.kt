/*
 * Declares an empty object that is private, so only this file can see it.
 */
package referrals.prompt

private object PromptDefaults {

}
