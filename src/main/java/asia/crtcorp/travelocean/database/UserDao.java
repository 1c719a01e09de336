/*
 * Keeps one local User row; fetch and delete only touch id 1, so a User inserted under another id
 * is never fetched or deleted here.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface UserDao {
    @Query("SELECT * FROM `User` WHERE id = 1")
    User fetchOneUserbyId();

    @Insert
    void insertOnlySingleUser(User User);

    @Query("DELETE FROM `User` WHERE id = 1")
    void deleteUser();
}
