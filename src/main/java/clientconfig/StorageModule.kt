package clientconfig

/**
 * The chosen environment's settings, for the stores of the root component.
 */
class StorageModule(val clientConfiguration: ClientConfiguration)
