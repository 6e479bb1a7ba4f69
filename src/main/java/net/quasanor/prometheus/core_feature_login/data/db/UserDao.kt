package net.quasanor.prometheus.core_feature_login.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import io.reactivex.Single
import net.quasanor.prometheus.core_feature_login.data.db.entity.DBUser

@Dao
interface UserDao {

    /**
     * Completes without a value when no user is stored.
     */
    @Query("SELECT * FROM users LIMIT 1")
    fun getFirstUser(): Maybe<DBUser>

    /**
     * A user with the same id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: DBUser): Maybe<Long>

    @Query("DELETE FROM users")
    fun deleteAllUsers(): Single<Int>
}
