// Stand-in for SQLCipher for Android (its native code cannot load on the JVM): the error its database calls throw.
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
