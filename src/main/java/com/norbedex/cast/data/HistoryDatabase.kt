/*
 * Room database holding the history entity. getDatabase builds it lazily and then returns the same
 * instance on every call.
 */
package com.norbedex.cast.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.norbedex.cast.model.HistoryBrowser

/**
 * The app's Room database of web cast history; one instance per process.
 */
@Database(entities = [HistoryBrowser::class], version = 1, exportSchema = false)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyBrowserDao(): HistoryBrowserDao

    companion object {
        /**
         * Volatile, so a thread that reads the field without taking the lock still sees an
         * instance another thread has fully published.
         */
        @Volatile
        private var INSTANCE: HistoryDatabase? = null

        fun getDatabase(context: Context): HistoryDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so two threads that both saw null still build only
                // one database. The application context keeps no Activity alive.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    HistoryDatabase::class.java,
                    "history_database"
                ).build().also { INSTANCE = it }
            }
    }
}
