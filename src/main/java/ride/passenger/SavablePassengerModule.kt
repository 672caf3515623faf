/*
 * Dagger module that builds the Room database file named savablePassenger and hands out its
 * passenger DAO.
 */
package ride.passenger

import android.app.Application
import androidx.room.Room
import com.dormeria.feature.ride.creation.actions.util.SavablePassengerDatabase
import dagger.Module
import dagger.Provides

@Module
class SavablePassengerModule {

    /**
     * There is no scope annotation here, so each request for the database runs the builder again.
     */
    @Provides
    fun provideDatabase(application: Application): SavablePassengerDatabase =
        Room.databaseBuilder(application, SavablePassengerDatabase::class.java, "savablePassenger").build()

    @Provides
    fun provideDao(db: SavablePassengerDatabase): SavablePassengerDao = db.userDao()
}
