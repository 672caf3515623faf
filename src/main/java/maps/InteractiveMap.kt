/*
 * Lets code name the Google Maps GoogleMap type as InteractiveMap.
 */
package maps

import com.google.android.gms.maps.GoogleMap

typealias InteractiveMap = GoogleMap
