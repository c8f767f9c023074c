// Stand-in for net.sqlcipher.database.SupportFactory (android-database-sqlcipher): the Room open-helper
// factory for keyed databases. SQLCipher cannot run on the JVM, so it hands on to the framework
// helper; an empty key is refused as SQLCipher refuses it.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase, SQLiteDatabaseHook hook, boolean clearPassphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        if (passphrase == null || passphrase.length == 0) {
            throw new IllegalArgumentException("empty database key");
        }
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
