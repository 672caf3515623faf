/*
 * Implements FragmentProvider by building a MarketingMessageFragment and setting its messageId
 * before returning it.
 */
package app.airship

import androidx.fragment.app.Fragment
import app.fragment.FragmentProvider

internal class MarketingMessageFragmentFactory : FragmentProvider {
    override fun provideFragment(messageId: String): Fragment {
        return MarketingMessageFragment().apply {
            this.messageId = messageId
        }
    }
}
