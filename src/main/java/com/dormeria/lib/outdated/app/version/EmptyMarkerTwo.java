/*
 * Declares a final class with no fields or methods.
 */
package com.dormeria.lib.outdated.app.version;

public final class EmptyMarkerTwo {
}
