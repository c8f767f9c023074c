/*
 * Exercises the local Room cache in two ways. Per test, a fresh in-memory database round-trips
 * folder, hot-list and search-history rows through their DAOs, checking that the keys actually
 * filter. The migration test instead writes a file database, downgrades it to an older schema with
 * raw SQL, closes it, and reopens it through the library's singleton after PhX.init. The rows read
 * back show that the migration kept the old data.
 */
package com.huawei.partner360library.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.cbg.phoenix.PhX;

import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo;
import com.huawei.partner360library.mvvmbean.FeaturedListInfoEntity;
import com.huawei.partner360library.mvvmbean.FolderDetail;
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity;
import com.huawei.partner360library.mvvmbean.SearchHistoryInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The local cache: rows written through the DAOs of AppDataBase come back per tenant and account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataBaseTest {
    private AppDataBase db;

    @Before
    public void open() {
        // allowMainThreadQueries is needed because the DAO calls run synchronously on the
        // Robolectric test thread, which is the main looper's thread, and Room otherwise refuses
        // main-thread queries.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void cachedRowsComeBackForTheirTenantAndAccount() {
        NewFolderInfoEntity folders = new NewFolderInfoEntity("app1",
                Collections.singletonList(new FolderDetail("f1", "文件夹", "Folder", null)));
        folders.setTenantId(7);
        folders.setAccount("alice");
        // The row is written through the folder DAO but read through the top-tab DAO, so both DAOs
        // must see the same stored rows.
        db.getFolderDao().insertNewFolderInfoEntity(folders);
        NewFolderInfoEntity read = db.getTopTabDao().findNewFolderInfoEntity(7, "alice", "app1");
        assertEquals(folders, read);
        assertEquals("alice", read.getAccount());
        // The same account and app with tenant 8 instead of 7 returns null, so the tenant is part
        // of the lookup.
        assertNull(db.getFolderDao().findNewFolderInfoEntity(8, "alice", "app1"));

        FeaturedListInfoEntity hot = new FeaturedListInfoEntity(1,
                Collections.singletonList(new FeaturedListDetailInfo("r1", null, null, null, null, null, null, null, null)));
        hot.setTenantId(7);
        hot.setAccount("alice");
        db.getFrontDao().insertFeaturedListInfoEntity(hot);
        assertEquals(hot, db.getFrontDao().findFeaturedListInfoEntity(7, "alice", 1));
        // The same tenant and account with type 0 instead of 1 returns null, so the int passed to
        // the entity is part of the lookup.
        assertNull(db.getFrontDao().findFeaturedListInfoEntity(7, "alice", 0));

        SearchHistoryInfoEntity history = new SearchHistoryInfoEntity(Arrays.asList("b", "a"));
        history.setAccount("alice");
        db.getSearchHistoryDao().insertSearchHistoryEntity(history);
        SearchHistoryInfoEntity replaced = new SearchHistoryInfoEntity(Arrays.asList("c", "b", "a"));
        replaced.setAccount("alice");
        // A second history for the same account replaces the first. The read returns the newer
        // list in its own order ("c", "b", "a") rather than a merge.
        db.getSearchHistoryDao().insertSearchHistoryEntity(replaced);
        assertEquals(Arrays.asList("c", "b", "a"), db.getSearchHistoryDao().findSearchHistoryEntity("alice").getData());
    }

    /**
     * A cache written by version 3 (no hot-list table) opens as version 4: the migration adds
     * FeaturedListInfo exactly as the schema expects, and the cached rows stay.
     */
    @Test
    public void version3CacheMigratesToVersion4() {
        Application app = RuntimeEnvironment.getApplication();
        // A named file database is used here because the version change has to survive closing and
        // reopening, which an in-memory database would not.
        AppDataBase v4 = Room.databaseBuilder(app, AppDataBase.class, "partner360.db").allowMainThreadQueries().build();
        NewFolderInfoEntity folders = new NewFolderInfoEntity("app1", Collections.emptyList());
        folders.setTenantId(1);
        folders.setAccount("bob");
        v4.getFolderDao().insertNewFolderInfoEntity(folders);
        // Dropping the hot-list table and setting the SQLite user version to 3 makes the file look
        // as an older release left it. Closing it lets the singleton open the file anew.
        SupportSQLiteDatabase raw = v4.getOpenHelper().getWritableDatabase();
        raw.execSQL("DROP TABLE FeaturedListInfo");
        raw.setVersion(3);
        v4.close();

        // PhX is initialised with the same application before the singleton getter is called, and
        // the getter is then the only path that reopens the file.
        PhX.init(app, "test");
        AppDataBase migrated = AppDataBase.getDBInstance();
        // The folder row written before the downgrade is still there after the upgrade.
        assertEquals(folders, migrated.getFolderDao().findNewFolderInfoEntity(1, "bob", "app1"));
        // The query against the recreated hot-list table runs and returns null, because the table
        // was dropped empty.
        assertNull(migrated.getFrontDao().findFeaturedListInfoEntity(1, "bob", 1));
    }
}
