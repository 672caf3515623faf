package view

import android.view.View

/**
 * ViewProvider interface can be implemented by classes to provide a [View].
 */
public interface ViewProvider<out T : View> : BookingEffect {

    /**
     * Covariant T lets a provider of a subtype view stand in.
     */
    public val view: T
}
