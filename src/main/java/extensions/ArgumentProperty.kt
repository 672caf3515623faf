/*
 * Lets a fragment argument be written like a field: values are stored in and read from the
 * arguments bundle, keyed by the property name.
 */
package extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a fragment argument in the fragment's arguments bundle, under the property's name.
 */
class ArgumentProperty<T> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The first write creates and attaches the bundle. putAll keeps arguments stored under
        // other names.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
        arguments.putAll(bundleOf(property.name to value))
    }
}
