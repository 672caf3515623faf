/*
 * Tag values for SentryCrashReporter. The body-declared packageName is fixed and left out of
 * equals and copy.
 */
package errortracking

data class SentryMetaData(
    val wlAppIdTag: String,
    val versionTag: String,
    val environmentTag: String,
) {
    val packageName = "com.example.passenger"
}
