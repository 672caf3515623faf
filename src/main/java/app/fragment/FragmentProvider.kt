/*
 * Service interface that creates a Fragment for a given message id.
 */
package app.fragment

import androidx.fragment.app.Fragment

interface FragmentProvider {
    
    fun provideFragment(messageId: String): Fragment
    
}
