// Stand-in for SQLCipher for Android (its native code cannot load on the JVM): the cursor type its queries return, an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
