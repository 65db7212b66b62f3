/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (the native library can't load on a JVM): the
 * cursor type that the stand-in SQLiteDatabase.rawQuery returns, an Android cursor. It does NOT
 * encrypt anything; see net.sqlcipher.database.SQLiteDatabase.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
