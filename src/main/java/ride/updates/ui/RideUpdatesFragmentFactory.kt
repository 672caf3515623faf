package ride.updates.ui

import androidx.fragment.app.Fragment

/**
 * Each call returns a new fragment; no instance is shared.
 */
fun createFragment(): Fragment = RideUpdatesFragment()
