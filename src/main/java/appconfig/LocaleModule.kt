package appconfig

/**
 * The app configuration given at start, for the root component.
 */
class LocaleModule(val configuration: AppConfiguration)
