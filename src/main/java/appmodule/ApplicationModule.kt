package appmodule

import android.app.Application

/**
 * Hands the application to the root component.
 */
class ApplicationModule(val application: Application)
