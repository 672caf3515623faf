/*
 * Tests that TextRef resolves a string resource and formats arguments, resolving a nested TextRef
 * before it is inserted. They also check that a TextRef written to a Parcel and read back is equal
 * to the original and resolves to the same text.
 */
package text

import android.app.Application
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.dormeria.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextRefTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun resolvesAppStringResourceAndFormatArguments() {
        assertEquals("Passenger", TextRef.ofResId(R.string.app_name).resolve(context))
        assertEquals("Hello Passenger", TextRef.ofString("Hello %s", TextRef.ofResId(R.string.app_name)).resolve(context))
    }

    @Test
    fun survivesParcelWithNestedTextRef() {
        val original = TextRef.ofString("%s of %d", TextRef.ofResId(R.string.app_name), 3)
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds to the start so that reading begins at what writeToParcel wrote.
        parcel.setDataPosition(0)
        val restored = TextRef.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(original, restored)
        assertEquals("Passenger of 3", restored.resolve(context))
    }
}
