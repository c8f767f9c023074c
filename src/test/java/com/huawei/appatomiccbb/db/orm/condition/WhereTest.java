/*
 * Declares a one-column entity table, a database helper that creates that table, and a DAO whose
 * getDataBase hands out the helper. The test inserts three names and queries with a like condition
 * given two patterns. The expected result shows that the patterns are combined so a row must match
 * every one of them, not just one.
 */
package com.huawei.appatomiccbb.db.orm.condition;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.db.DataBaseCreate;
import com.huawei.appatomiccbb.db.TableUtils;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.db.orm.dbcommon.ConnectionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Conditions built with Where, run against a table of the ORM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhereTest {
    /** One row of the test table. */
    @DatabaseTable(tableName = "fruit")
    public static class Fruit {
        /**
         * generatedId lets the database assign ids, so the inserted beans leave id unset.
         */
        @DatabaseField(columnName = "id", generatedId = true)
        int id;

        @DatabaseField(columnName = "name")
        String name;
    }

    private static final class FruitDatabase extends DataBaseCreate {
        FruitDatabase() {
            // Version 1 with a fresh file means onCreate builds the table on first open; the empty
            // onUpgrade is not expected to run here.
            super(RuntimeEnvironment.getApplication(), "fruit.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            TableUtils.createTable(db, Fruit.class);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }

    private static final class FruitDao extends DaoHelp<Fruit, Integer> {
        FruitDao() {
            super(Fruit.class);
        }

        @Override
        public DataBaseCreate getDataBase() {
            // A new helper is returned on each call, but all of them name the same fruit.db file,
            // so the inserts and the query see the same table.
            return new FruitDatabase();
        }
    }

    @Test
    public void likeWithSeveralPatternsMatchesEachAgainstTheColumn() {
        FruitDao dao = new FruitDao();
        for (String name : new String[] {"apple", "avocado", "banana"}) {
            Fruit fruit = new Fruit();
            fruit.name = name;
            dao.insertBean(fruit);
        }
        // apple matches a% but not %o, banana matches neither, and avocado matches both. A single
        // result of avocado means every pattern must hold.
        List<String> found = dao.getQueryBuilder().where().like("name", "a%", "%o").query().stream()
                .map(fruit -> fruit.name).collect(Collectors.toList());
        assertEquals(List.of("avocado"), found);
    }
}
