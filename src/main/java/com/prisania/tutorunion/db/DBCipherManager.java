/*
 * Gives the whole process one access point to the SQLCipher-encrypted user_info table defined by
 * DatabaseOpenHelper. Each public method opens the database through the shared helper with the
 * same literal key, does one job and closes it again, so no connection is held between calls.
 * updateUserData empties the table and writes one row, and queryUserData maps rows back to a
 * UserEntity. The two delete methods first check the table through tableIsExist.
 */
package com.prisania.tutorunion.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prisania.tutorunion.entity.UserEntity;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class DBCipherManager {
    /**
     * volatile lets the double-checked locking in getInstance publish the instance only after its
     * constructor has finished.
     */
    private    static volatile DBCipherManager mInstance;
    private    DatabaseOpenHelper dbHelper;
    private    static final String TAG = "DatabaseManager";

    private DBCipherManager(Context context){
        // Keeping only the application context stops the singleton from holding the Activity or
        // Service that first called getInstance.
        dbHelper = new DatabaseOpenHelper(context.getApplicationContext());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance. Only the first caller's context is ever used.
     */
    public static DBCipherManager getInstance(Context context){
        if(mInstance == null ){
            synchronized (DBCipherManager.class){
                if( mInstance == null ){
                    mInstance = new DBCipherManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Writes every UserEntity field that has a user_info column; album and province have no column
     * and are dropped. u_id is the NOT NULL primary key, so a null or already stored u_id leaves
     * no new row.
     */
    public void insertUserData(UserEntity userEntity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
        ContentValues cv =  new ContentValues();
        cv.put("u_id",userEntity.getU_id());
        cv.put("u_description",userEntity.getU_description());
        cv.put("u_is_no_speaking",userEntity.getU_is_no_speaking());
        cv.put("u_is_vip",userEntity.getU_is_vip());
        cv.put("u_mobile",userEntity.getU_mobile());
        cv.put("u_name",userEntity.getU_name());
        cv.put("u_nickname",userEntity.getU_nickname());
        cv.put("u_password",userEntity.getU_password());
        cv.put("u_portrait",userEntity.getU_portrait());
        cv.put("u_sex",userEntity.getU_sex());
        cv.put("u_state",userEntity.getU_state());
        cv.put("u_state",userEntity.getU_state());
        cv.put("ui_state",userEntity.getUi_state());
        cv.put("ui_real_name",userEntity.getUi_real_name());
        cv.put("ui_card_face",userEntity.getUi_card_face());
        cv.put("ui_card_back",userEntity.getUi_card_back());
        cv.put("ui_card_hand",userEntity.getUi_card_hand());
        cv.put("ui_reject_reason",userEntity.getUi_reject_reason());
        cv.put("u_address",userEntity.getU_address());
        db.insert(DatabaseOpenHelper.TABLE_USER,null,cv);
        db.close();
    }

    /**
     * Only value is bound as a parameter, while key and tableName go into the SQL text as given.
     * tableIsExist opens and closes the database before this method opens it, so the two never
     * overlap. Example: delete("user_info", "u_id", "7") removes the rows where u_id = "7".
     */
    public void delete(String tableName,String key,String value){
        if( tableIsExist(tableName) ){
            StringBuffer sb = new StringBuffer();
            sb.append(key).append(" = ").append("?");
            SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
            // String.valueOf turns a null value into the text "null", which matches that text
            // rather than SQL NULL.
            db.delete(tableName,sb.toString(),new String[]{ String.valueOf(value) });
            db.close();
        }
    }

    /**
     * Emptying the table first means the insert cannot clash with an old u_id, and it leaves only
     * this user. If the insert then fails, the table stays empty.
     */
    public void updateUserData(UserEntity userEntity){
        deleteAllData(DatabaseOpenHelper.TABLE_USER);
        insertUserData(userEntity);
    }

    /**
     * Removes all rows but keeps the table. tableName is spliced into the statement, and a name
     * that tableIsExist cannot find is skipped without error.
     */
    public void deleteAllData(String tableName){
        if( tableIsExist(tableName) ){
            StringBuilder sb = new StringBuilder();
            sb.append("delete from ").append(tableName);
            execSQL(sb.toString());
        }
    }

    /**
     * Queries all rows when key or value is null or empty, and otherwise the rows where key =
     * value. Each row read replaces userEntity, so the last one wins. Null comes back when nothing
     * matched or when the query threw before a row was read. Example: ("u_id", "7") binds "7" to
     * u_id = ?.
     */
    public UserEntity queryUserData(String key,String value){
        StringBuffer sb = new StringBuffer();
        sb.append(key).append(" = ").append("?");
        String[] columns = { key };
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
        UserEntity userEntity  = null;
        try {
            Cursor cursor ;
            if( !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) ){
                cursor= db.query(DatabaseOpenHelper.TABLE_USER,null,sb.toString(),new String[]{ value },null,null,null);
            }else{
                cursor= db.query(DatabaseOpenHelper.TABLE_USER,null,null,null,null,null,null);
            }
            while(cursor.moveToNext()) {
                userEntity = new UserEntity();
                userEntity.setU_id(cursor.getString(cursor.getColumnIndex("u_id")));
                userEntity.setU_description(cursor.getString(cursor.getColumnIndex("u_description")));
                userEntity.setU_is_no_speaking(cursor.getString(cursor.getColumnIndex("u_is_no_speaking")));
                userEntity.setU_is_vip(cursor.getString(cursor.getColumnIndex("u_is_vip")));
                userEntity.setU_mobile(cursor.getString(cursor.getColumnIndex("u_mobile")));
                userEntity.setU_name(cursor.getString(cursor.getColumnIndex("u_name")));
                userEntity.setU_nickname(cursor.getString(cursor.getColumnIndex("u_nickname")));
                userEntity.setU_password(cursor.getString(cursor.getColumnIndex("u_password")));
                userEntity.setU_portrait(cursor.getString(cursor.getColumnIndex("u_portrait")));
                userEntity.setU_sex(cursor.getString(cursor.getColumnIndex("u_sex")));
                userEntity.setU_state(cursor.getString(cursor.getColumnIndex("u_state")));
                userEntity.setUi_state(cursor.getString(cursor.getColumnIndex("ui_state")));
                userEntity.setUi_real_name(cursor.getString(cursor.getColumnIndex("ui_real_name")));
                userEntity.setUi_card_face(cursor.getString(cursor.getColumnIndex("ui_card_face")));
                userEntity.setUi_card_back(cursor.getString(cursor.getColumnIndex("ui_card_back")));
                userEntity.setUi_card_hand(cursor.getString(cursor.getColumnIndex("ui_card_hand")));
                userEntity.setUi_reject_reason(cursor.getString(cursor.getColumnIndex("ui_reject_reason")));
                userEntity.setU_address(cursor.getString(cursor.getColumnIndex("u_address")));
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch(SQLException ex){
            Log.e(TAG, "queryData" + ex.toString());
        }
        db.close();
        return userEntity;
    }

    /**
     * Counts the sqlite_master entries of type table that carry the trimmed name, and any count
     * above zero means the table exists. For example, " user_info " is trimmed to "user_info",
     * gives a count of 1 and returns true. A null name returns false without opening the database,
     * and any exception leaves the result false.
     */
    public boolean tableIsExist(String tableName){
        boolean result = false;
        if(tableName == null){
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
        Cursor cursor = null;
        try {
            //sqlite_master 记录了数据库所有表的结构信息
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("select count(*) as c from sqlite_master  where type ='table' and name =")
                 .append("?")
                 .append(" ");
            String sql = sbSql.toString();
            cursor = db.rawQuery(sql, new String[]{ tableName.trim() });
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count > 0){
                    result = true;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        db.close();
        return result;
    }

    /**
     * Errors from execSQL are not caught here and reach the caller.
     */
    private void execSQL(String sql){
        SQLiteDatabase db = dbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
        db.execSQL(sql);
        db.close();
    }
}
