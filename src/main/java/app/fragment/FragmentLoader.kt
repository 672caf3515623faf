/*
 * Builds a fragment for a message id with the first FragmentProvider that ServiceLoader finds.
 */
package app.fragment

import androidx.fragment.app.Fragment
import java.util.ServiceLoader

object FragmentLoader {
fun createFragment(messageId: String): Fragment {
    val serviceLoader = ServiceLoader.load(FragmentProvider::class.java)
    
    return serviceLoader.first().provideFragment(messageId)
}
}
