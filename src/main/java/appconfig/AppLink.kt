/*
 * Wraps one URL string and returns it unchanged from url().
 */
package appconfig

class AppLink(private val url: String) {

    fun url(): String = url
}
