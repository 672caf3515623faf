/*
 * Room type converter that stores a passenger name as a Java-serialized byte blob and reads it
 * back, with null passed through unchanged in both directions.
 */
package ride.passenger

import androidx.room.TypeConverter
import com.dormeria.domain.ride.models.Passenger
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

internal class NameSerializer {

    @TypeConverter
    fun deserializeName(value: ByteArray?): Passenger.Name? {
        if (value == null) return null;
        ObjectInputStream(value.inputStream()).use {
            // The safe cast gives null rather than throwing when the stored object is not a
            // Passenger.Name.
            return it.readObject() as? Passenger.Name
        }
    }

    @TypeConverter
    fun serializeName(value: Passenger.Name?): ByteArray? {
        if (value == null) return null
        ByteArrayOutputStream()
            .also { outputStream ->
                ObjectOutputStream(outputStream).use {
                    it.writeObject(value)
                }
            }
            .let { return it.toByteArray() }
    }
}
