/*
 * Holds a single developerMode flag, fixed at construction.
 */
package remoteconfig

class RemoteConfigModule(val developerMode: Boolean)
