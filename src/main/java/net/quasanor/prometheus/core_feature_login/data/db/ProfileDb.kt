/*
 * A Room database that keeps the users table in profile.db.
 */
package net.quasanor.prometheus.core_feature_login.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser

/**
 * The signed-in user's profile. Schema version 1.
 */
@Database(entities = [DBUser::class], version = 1)
abstract class ProfileDb : RoomDatabase() {

    abstract fun userDao(): UserDao

    companion object {
        /**
         * Each call builds a new database object. With the destructive fallback, a version change
         * that has no migration drops and recreates the table, losing the stored user.
         */
        fun getDb(context: Context): ProfileDb =
            Room.databaseBuilder(context, ProfileDb::class.java, "profile.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
