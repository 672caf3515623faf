/*
 * Tests the time-settings prompt by putting SkewedClock, a local relay, between the app and the
 * in-process backend. The base URL property points at the relay for the whole class and is pointed
 * back afterwards. The relay copies each request to the backend unchanged and rewrites the Date
 * header of each response by the current skew. Each test sets that skew when starting, and the
 * After method puts it back to zero. One test expects a ten-minute offset to show the prompt, and
 * the other expects a one-minute offset to show none.
 */
package app.session

import com.dormeria.api.service.BackendSetting
import host.AppHost
import host.SignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import translations.R
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.concurrent.thread

/** The device-clock warning: the server's clock (its responses' Date) far from the device's shows the time-settings prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockWarningTest {
    companion object {
        private lateinit var clock: SkewedClock

        // The Application reads the backend setting before a test starts, so the whole class talks to the skewed server.
        @JvmStatic
        @BeforeClass
        fun prepare() {
            AppHost.prepare()
            // The relay forwards to the port the in-process backend listens on.
            clock = SkewedClock(AppHost.backend.port)
            System.setProperty(BackendSetting.BASE_URL, clock.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun restore() {
            // Points later test classes straight at the backend again, before the relay is closed.
            System.setProperty(BackendSetting.BASE_URL, AppHost.backend.baseUrl)
            clock.close()
        }
    }

    @After
    fun resetClock() {
        // Resets the skew so one test's offset does not carry over into the next.
        clock.skew = Duration.ZERO
    }

    @Test
    fun clockFarOffShowsTheTimeSettingsPrompt() {
        val activity = SignedIn.start { clock.skew = Duration.ofMinutes(10) }
        val title = activity.getString(R.string.ki_timeSettingsSettingsDialogTitle)
        val prompt = AppHost.await { SignedIn.dialogTexts().takeIf { title in it } }
        SignedIn.report(activity, "clock-warning.png")
        assertNotNull("time settings prompt", prompt)
    }

    @Test
    fun clockSlightlyOffShowsNone() {
        val activity = SignedIn.start { clock.skew = Duration.ofMinutes(1) }
        // The block only yields null, so this is a pause that gives the prompt the time it would
        // need to appear.
        AppHost.await(2_000) { null }
        val title = activity.getString(R.string.ki_timeSettingsSettingsDialogTitle)
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && title in SignedIn.dialogTexts(it) })
    }
}

/**
 * The local backend as a server whose clock runs [skew] ahead: relays each connection and moves the Date header of
 * every response by it.
 */
private class SkewedClock(private val backendPort: Int) : Closeable {
    /**
     * Volatile because the test thread writes it while relay threads read it for each response.
     */
    @Volatile var skew: Duration = Duration.ZERO
    /**
     * Port 0 lets the system pick a free port, and binding to loopback keeps the relay local.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val baseUrl = "http://127.0.0.1:${server.localPort}/"

    init {
        thread(isDaemon = true) {
            while (true) {
                // accept throws once close() shuts the server socket; runCatching turns that into
                // null, which ends the loop and the thread.
                val client = runCatching { server.accept() }.getOrNull() ?: break
                val backend = Socket(InetAddress.getLoopbackAddress(), backendPort)
                // Copies the request stream to the backend, then shuts the backend socket's output
                // so the backend sees the end of input once the client stops sending.
                thread(isDaemon = true) { runCatching { client.getInputStream().copyTo(backend.getOutputStream()) }; runCatching { backend.shutdownOutput() } }
                // Relays responses until either side ends, then closes both sockets.
                thread(isDaemon = true) { runCatching { responses(backend.getInputStream(), client.getOutputStream()) }; client.close(); backend.close() }
            }
        }
    }

    private fun responses(input: InputStream, output: OutputStream) {
        while (true) {
            val head = ByteArrayOutputStream()
            // Reads one byte at a time until the blank line that ends the headers, so no body byte
            // is taken with them; end of stream returns.
            while (!head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                val b = input.read()
                if (b < 0) return
                head.write(b)
            }
            // ISO_8859_1 maps each byte to one char, so unchanged lines are written back byte for
            // byte.
            val lines = head.toString(Charsets.ISO_8859_1).split("\r\n").map { line ->
                if (line.startsWith("Date: ", ignoreCase = true)) {
                    // substring(6) drops the "Date: " prefix. With ten minutes of skew, 10:00:00
                    // GMT becomes 10:10:00 GMT.
                    val date = ZonedDateTime.parse(line.substring(6), DateTimeFormatter.RFC_1123_DATE_TIME).plus(skew)
                    "Date: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(date)
                } else line
            }
            // The head ended with an empty line, so the split kept two trailing empty strings and
            // the join restores the terminator: "A\r\nB\r\n\r\n" splits into A, B, "", "" and
            // joins back to the same text.
            output.write(lines.joinToString("\r\n").toByteArray(Charsets.ISO_8859_1))
            // Only bodies announced by Content-length are copied. Without that header the length
            // is 0, and the loop goes straight on to the next response head.
            val length = lines.firstOrNull { it.startsWith("Content-length:", ignoreCase = true) }?.substringAfter(':')?.trim()?.toLong() ?: 0
            var left = length
            val buffer = ByteArray(8192)
            while (left > 0) {
                // Never asks for more than is left, so a 10000-byte body is read in at most 8192
                // and then the remaining 1808 bytes, and the next response's head stays unread.
                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (n < 0) return
                output.write(buffer, 0, n)
                left -= n
            }
            output.flush()
        }
    }

    override fun close() = server.close()
}
