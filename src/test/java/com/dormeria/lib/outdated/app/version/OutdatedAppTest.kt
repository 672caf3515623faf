/*
 * Both tests start the signed-in app with the backend store flagging the client as outdated and
 * reset that flag afterwards; one fakes a Play Store update and waits for the immediate update
 * flow, the other waits for the outdated dialog's title and checks its dismiss text.
 */
package com.dormeria.lib.outdated.app.version

import host.AppHost
import host.ShadowAppUpdateManagerFactory
import host.SignedIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import resources.StringRes

/**
 * An app version the backend marks outdated: the Play Store's immediate update starts; without an update in
 * the Play Store the outdated dialog shows instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutdatedAppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppHost.prepare()
    }

    /**
     * The flag is reset in finally, so a failed assertion cannot leave later tests starting
     * outdated.
     */
    private fun <T> outdated(run: () -> T): T =
        try { run() } finally { AppHost.backend.store.clientOutdated = false }

    private fun startOutdated() = SignedIn.start { AppHost.backend.store.clientOutdated = true }

    @Test
    fun outdatedVersionStartsTheImmediateUpdate() = outdated {
        val playStore = ShadowAppUpdateManagerFactory.store(RuntimeEnvironment.getApplication())
        playStore.setUpdateAvailable(2)
        val activity = startOutdated()
        // takeIf turns false into null, so await keeps polling until the flow is visible and
        // returns null on timeout.
        assertNotNull("immediate update flow", AppHost.await { playStore.isImmediateFlowVisible.takeIf { it } })
        SignedIn.report(activity, "outdated-update.png")
    }

    @Test
    fun outdatedVersionWithoutPlayUpdateShowsTheDialog() = outdated {
        val activity = startOutdated()
        val dialog = AppHost.await { SignedIn.dialogTexts().takeIf { activity.getString(StringRes.update_dialog_title) in it } }
        // The screenshot comes before the assertion, so it is written even when the dialog never
        // appears.
        SignedIn.report(activity, "outdated-dialog.png")
        assertNotNull("outdated dialog", dialog)
        assertTrue(activity.getString(StringRes.update_dialog_dismiss) in dialog!!)
    }
}
