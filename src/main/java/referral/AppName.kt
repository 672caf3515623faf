/*
 * Wraps an app name string; both referral view model factories hand it to the component builder.
 */
package referral

internal class AppName(val appName: String)
