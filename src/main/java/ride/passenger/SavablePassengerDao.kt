/*
 * Room access to the passenger table: replace-on-conflict writes and single-row reads.
 */
package ride.passenger

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SavablePassengerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(savablePassenger: SavablePassenger)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM savablePassenger LIMIT 1")
    fun load(): SavablePassenger?
}
