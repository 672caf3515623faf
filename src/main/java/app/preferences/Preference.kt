/*
 * Read-write value wrapper that the SharedPreferences-backed preference classes implement.
 */
package app.preferences

public interface Preference<T> {
    public var value: T
}
