/*
 * Room type converter that stores a passenger type as a Java-serialized byte blob and restores it
 * on read.
 */
package ride.passenger

import androidx.room.TypeConverter
import com.dormeria.domain.ride.models.creation.PassengerType
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

internal class PassengerTypeSerializer {
    @TypeConverter
    fun deserializeType(value: ByteArray): PassengerType {
        ObjectInputStream(value.inputStream()).use {
            // Throws ClassCastException if the bytes decode to anything other than a
            // PassengerType.
            return it.readObject() as PassengerType
        }
    }

    @TypeConverter
    fun serializeType(value: PassengerType): ByteArray {
        ByteArrayOutputStream()
            .also { outputStream ->
                ObjectOutputStream(outputStream).use {
                    it.writeObject(value)
                }
            }
            .let { return it.toByteArray() }
    }
}
