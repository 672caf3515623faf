/*
 * Room database at schema version 1, with SavablePassenger as its only entity and no exported
 * schema. userDao is the way callers reach the stored rows.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.Database
import androidx.room.RoomDatabase
import ride.passenger.SavablePassenger
import ride.passenger.SavablePassengerDao

/**
 * Holds the one saved passenger between ride creations.
 */
@Database(entities = [SavablePassenger::class], version = 1, exportSchema = false)
abstract class SavablePassengerDatabase : RoomDatabase() {
    abstract fun userDao(): SavablePassengerDao
}
