/*
 * Defines the encrypted SQLite file behind DBCipherManager and its single user_info table.
 * SQLiteOpenHelper calls onCreate the first time the file is opened, and calls onUpgrade when the
 * stored version is lower than DATABASE_VERSION. Both paths build the table through
 * createUserTable, so its column list is the only schema. The column names must match the keys
 * that DBCipherManager reads and writes.
 */
package com.prisania.tutorunion.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE_USER                                          = "user_info";
    private static final String DATABASE_NAME                                      = "tutor_union.db";
    /**
     * Raising this number makes the next open run onUpgrade, which discards the stored user row.
     */
    private static final int DATABASE_VERSION                                      = 5;

    public DatabaseOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Loads the SQLCipher native libraries, which must happen before any getWritableDatabase
        // call opens the file.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Runs only when the database file is new, so changes to createUserTable reach existing
     * installs only through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
    }

    private void createUserTable(SQLiteDatabase db){
        StringBuilder buffer = new StringBuilder();
        buffer.append("CREATE TABLE ").append(TABLE_USER).append(" (")
                .append("u_id").append(" TEXT NOT NULL PRIMARY KEY, ")//用户ID
                .append("u_name").append(" TEXT, ")//用户名
                .append("u_nickname").append(" TEXT, ")//用户昵称
                .append("u_portrait").append(" TEXT, ")//头像
                .append("u_sex").append(" TEXT, ")//用户性别
                .append("u_mobile").append(" TEXT, ")//用户电话
                .append("u_password").append(" TEXT, ")//密码
                .append("u_description").append(" TEXT, ")//描述
                .append("u_is_vip").append(" TEXT, ")//是VIP
                .append("ui_state").append(" TEXT, ")//获取授权状态 0 文件上传中 1授权通过 2 授权拒绝 3未授权、4、审核中
                .append("ui_real_name").append(" TEXT, ")//真实姓名
                .append("ui_card_face").append(" TEXT, ")//身份证正面
                .append("ui_card_back").append(" TEXT, ")//身份证反面
                .append("ui_card_hand").append(" TEXT, ")//身份证手持
                .append("ui_reject_reason").append(" TEXT, ")//审核拒绝理由
                .append("u_state").append(" TEXT, ")//用户状态 0 正常 1 禁用
                .append("u_address").append(" TEXT, ") //归属地
                .append("u_is_no_speaking").append(" TEXT") //是否禁言 0 正常 1 禁言
                .append(");");
        // Every column is TEXT, so flags and state codes are stored as strings such as "0".
        db.execSQL(buffer.toString());
    }

    /**
     * Drops and recreates the table instead of migrating it, so every upgrade starts with an empty
     * user_info. oldVersion and newVersion are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("drop table if exists ");
        buffer.append(TABLE_USER);
        db.execSQL(buffer.toString());
        createUserTable(db);
    }
}
