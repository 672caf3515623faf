/*
 * Carries the Application and a platform key string together as one value.
 */
package platform

import android.app.Application

class PlatformModule(val application: Application, val platformKey: String)
