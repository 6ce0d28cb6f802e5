/*
 * Checks through DBCipherManager that the device holds at most one user: storing a second user
 * replaces the first, and clearing the table empties it.
 */
package com.prisania.tutorunion;

import com.prisania.lib_core.base.BaseApplication;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.db.DatabaseOpenHelper;
import com.prisania.tutorunion.entity.UserEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The device's user table (db/DBCipherManager over the sqlcipher stand-in): store, read back, replace, delete. */
public class UserStoreTest extends AppTest {

    @Test
    public void theUserTableStoresReadsReplacesAndDeletesAUser() {
        DBCipherManager db = DBCipherManager.getInstance(BaseApplication.getInstance());
        // An empty table reads back null.
        assertNull(db.queryUserData("", ""));

        UserEntity first = storeOnDevice(serverUser("13800000001", "a12345"));
        UserEntity read = db.queryUserData("u_id", first.getU_id());
        assertEquals("13800000001", read.getU_mobile());
        assertEquals("a12345", read.getU_password());

        storeOnDevice(serverUser("13800000002", "b12345"));
        // Storing the second user removed the first one's row, and the unfiltered read now returns
        // the second.
        assertNull(db.queryUserData("u_id", first.getU_id()));
        assertEquals("13800000002", db.queryUserData("", "").getU_mobile());

        // Clearing the user table leaves nothing to read.
        db.deleteAllData(DatabaseOpenHelper.TABLE_USER);
        assertNull(db.queryUserData("", ""));
    }
}
