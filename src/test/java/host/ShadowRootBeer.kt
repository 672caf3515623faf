package host

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device as RootBeer sees it. RootBeer's own probes look at this machine (its `su` and mounts), which
 * would make every run a rooted phone; the host is an ordinary unrooted device unless a run sets [rooted] (and
 * sets it back when it ends).
 * Installed for every run through robolectric.properties.
 */
@Implements(value = RootBeer::class, isInAndroidSdk = false)
class ShadowRootBeer {
    @Implementation
    fun isRooted(): Boolean = rooted

    companion object {
        @JvmStatic
        var rooted = false
    }
}
