/*
 * Room row for the stored passenger; each non-id field is written as bytes through its own
 * converter.
 */
package ride.passenger

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.PassengerOption
import com.dormeria.domain.ride.models.creation.PassengerType

@Entity(tableName = "savablePassenger")
data class SavablePassenger(
    @PrimaryKey
    val id: Int = 0,

    @TypeConverters(NameSerializer::class)
    val name: Passenger.Name?,

    @TypeConverters(PassengerTypeSerializer::class)
    val type: PassengerType,

    @TypeConverters(OptionsSerializer::class)
    val options: List<PassengerOption>,
)
