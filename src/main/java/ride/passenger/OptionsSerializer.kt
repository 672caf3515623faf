/*
 * Room type converter that stores the passenger's whole option list as one Java-serialized byte
 * blob and rebuilds the list on read.
 */
package ride.passenger

import androidx.room.TypeConverter
import com.dormeria.domain.ride.models.creation.PassengerOption
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

internal class OptionsSerializer {

    @TypeConverter
    fun deserializeOptions(value: ByteArray): List<PassengerOption> {
        ObjectInputStream(value.inputStream()).use {
            // Throws ClassCastException if the stored object is not a List; the elements
            // themselves are not checked here.
            return it.readObject() as List<PassengerOption>
        }
    }

    @TypeConverter
    fun serializeOptions(value: List<PassengerOption>): ByteArray {
        ByteArrayOutputStream()
            .also { outputStream ->
                ObjectOutputStream(outputStream).use {
                    it.writeObject(value)
                }
            }
            .let { return it.toByteArray() }
    }
}
