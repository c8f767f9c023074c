/*
 * Keeps a process-wide registry of Room databases keyed by a string id. registerDb stores a
 * PhxDbConfig, getDbInstance builds the database from it on first use and then returns the cached
 * instance, and closeDatabase closes it and drops both entries. Building applies the config's
 * callbacks, optional query thread pool, SQLCipher passphrase, migrations and prepackaged source
 * to a Room builder. The two maps are shared state, touched only inside synchronized static
 * methods, so calls go register, then get, then close. After a close, the id must be registered
 * again before it can be fetched.
 */
package com.huawei.cbg.phoenix.database;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.cbg.phoenix.PhX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;

/**
 * 描述. 数据库管理类
 */
public class PhxDbManager {

    /**
     * 全局id对应的PhxDatabase数据库管理类(所有的数据库都在这个表里面进行管理)
     */
    private static final HashMap<String, PhxDatabase> DATABASE_MAP = new HashMap<>();

    /**
     * 全局id对应的PhxDbConfig数据库配置类(所有的数据库初始化配置都在这个表里面)
     */
    private static final HashMap<String, PhxDbConfig> CONFIG_MAP = new HashMap<>();

    private static final String TAG = "phx:database:PhxDbManager";

    // 私有化类的构造方法，不允许其他类生成该类实例
    private PhxDbManager() {
    }

    /**
     * 关闭数据库(需要主动调用)
     * <p>
     * 调用此方法会关闭该PhxDatabase对象持有的全部连接，且释放资源
     *
     * @param dbId 全局id
     */
    public static synchronized void closeDatabase(@NonNull String dbId) {
        // An id that was never built is a no-op here, so a config registered but never fetched
        // stays in CONFIG_MAP.
        PhxDatabase database = DATABASE_MAP.get(dbId);
        if (database == null) {
            return;
        }
        if (database.isOpen()) {
            // 关闭数据库
            database.close();
        }
        // 移除数据库所有相关信息
        CONFIG_MAP.remove(dbId);
        // Both entries are removed, so getDbInstance returns null for this id until registerDb
        // runs again, and a new registration is no longer refused as a duplicate.
        DATABASE_MAP.remove(dbId);
    }

    /**
     * 根据全局id和PhxDbConfig实例化一个数据库
     *
     * @param dbId     全局id
     * @param dbConfig PhxDbConfig数据库配置类
     * @return <T> PhxDatabase的子类
     */
    private static <T extends PhxDatabase> T createDb(@NonNull String dbId,
                                                      PhxDbConfig<T> dbConfig) {
        // Room uses dbId as the database file name and gets the application context, so the
        // instance is not tied to any activity. The callbacks read the listener fields from
        // dbConfig when Room fires them, not when the builder is made.
        RoomDatabase.Builder<T> databaseBuilder = Room.databaseBuilder(
                PhX.getApplicationContext(),
                dbConfig.cls, dbId)
                .addCallback(new RoomDatabase.Callback() {

                    // 数据库被创建时的监听回调函数
                    @Override
                    public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // 表创建好后调用的方法
                        if (dbConfig.tableCreateListener != null) {
                            // Room calls onCreate only when the database file is first created,
                            // after its tables exist; later opens skip it.
                            dbConfig.tableCreateListener.onTableCreated(db);
                        }
                    }

                    // 数据库销毁式迁移时的监听回调函数
                    @Override
                    public final void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        // 数据库销毁式迁移后调用的方法
                        if (dbConfig.destructiveMigrationListener != null) {
                            dbConfig.destructiveMigrationListener.onDestructiveMigration(db);
                        }
                    }

                    // 数据库被打开时的监听回调函数
                    @Override
                    public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        // 数据库打开后调用的方法
                        if (dbConfig.dbOpenListener != null) {
                            // onOpen runs on every open, including the first one right after
                            // onCreate.
                            dbConfig.dbOpenListener.onDbOpened(db);
                        }
                    }
                })
                // 允许主线程进行数据库操作
                .allowMainThreadQueries();
        // Stays null when the thread pool is off, which also skips the setDbThreadHelper step
        // after build.
        IPhxDbThreadHelper dbThreadHelper = null;
        // 是否启用线程池
        if (dbConfig.enableThreadHelper) {
            // 获取配置中的线程池类
            dbThreadHelper = dbConfig.threadHelper;
            // A helper set on the config is used as is. Otherwise one single-thread helper is made
            // per id, using the config's uncaught handler, which may be null.
            if (dbThreadHelper == null) {
                dbThreadHelper = new PhxDbThreadHelper(dbId,
                        dbConfig.uncaughtExceptionHandler);
            }
            // 将线程池的Executor设置为数据库的查询线程池
            databaseBuilder.setQueryExecutor(dbThreadHelper.getExecutor());
        }
        // 将PhxDbConfig数据库配置类中的配置设置到数据库Builder中
        setBuilderAttr(dbConfig, databaseBuilder);
        // 将Builder配置类中的配置进行Build,生成数据库
        T database = databaseBuilder
                .build();
        // The built database gets the same helper whose executor Room was told to use.
        if (dbThreadHelper != null) {
            // 把当前数据库的线程池类赋值给当前生成的数据库
            database.setDbThreadHelper(dbThreadHelper);
        }
        return database;
    }

    /**
     * 实例化数据库对象(核心函数)
     *
     * @param dbId 全局id
     * @return <T> PhxDatabase的子类
     */
    public static synchronized <T extends PhxDatabase> T getDbInstance(@NonNull String dbId) {
        // Raw types are used here and the cast to T below is unchecked. Asking for a class other
        // than the registered one fails with ClassCastException at the caller's assignment, not
        // here.
        PhxDbConfig dbConfig = CONFIG_MAP.get(dbId);
        if (dbConfig == null) {
            PhX.log().e(TAG, dbId + " PhxDbConfig is not register!");
            // Fetching before registerDb logs an error and returns null instead of throwing.
            return null;
        }
        PhxDatabase phxDatabase = DATABASE_MAP.get(dbId);
        if (phxDatabase == null) {
            // 如果没有当前id的数据库则直接创建,并且放到DATABASE_MAP中
            phxDatabase = createDb(dbId, dbConfig);
            DATABASE_MAP.put(dbId, phxDatabase);
        }
        // 初始化或者返回已存在的数据库对象(起到单例的作用)
        return (T) phxDatabase;
    }

    /**
     * 注册数据库配置(需要注册就能使用,此方法是核心方法)
     *
     * @param dbId     全局id
     * @param dbConfig PhxDbConfig数据库配置类
     */
    public static synchronized void registerDb(@NonNull String dbId,
                                               @NonNull PhxDbConfig<? extends PhxDatabase> dbConfig) {
        // 检查当前Map中是否已经存在相同id的数据
        if (CONFIG_MAP.containsKey(dbId) || DATABASE_MAP.containsKey(dbId)) {
            // The first registration is kept. A second config for the same id is ignored, even
            // while its database is open.
            PhX.log().w(TAG, dbId + " PhxDbConfig already registered!");
        } else {
            // 如果没有当前id的数据库配置则将其放到CONFIG_MAP中
            CONFIG_MAP.put(dbId, dbConfig);
        }
    }

    // 数据库加密采用的是sqlcipher的加密方式
    private static void setBuilderAttr(PhxDbConfig dbConfig, RoomDatabase.Builder builder) {
        // 设置数据库加密
        if (dbConfig.passphrase != null) {
            // If the SQLCipher classes are absent, the error is logged and rethrown, so no
            // database is built without encryption.
            try {
                // SQLCipher's helper turns the char[] passphrase into bytes for SupportFactory,
                // which replaces Room's default open helper so the file is read and written
                // encrypted.
                byte[] passphrase = SQLiteDatabase.getBytes(dbConfig.passphrase);
                // Both hooks are empty, so no statements run before or after the key is applied.
                builder.openHelperFactory(new SupportFactory(passphrase, new SQLiteDatabaseHook() {
                    @Override
                    public final void preKey(SQLiteDatabase sqLiteDatabase) {
                    }

                    @Override
                    public final void postKey(SQLiteDatabase sqLiteDatabase) {
                    }
                }, false));
            } catch (NoClassDefFoundError e) {
                // 未添加android-database-sqlcipher库依赖,导致没有找到类
                PhX.log().e(TAG, "No support passphrase params,need implementation android-database-sqlcipher libs!");
                throw e;
            }
        }

        // 设置多实例同步变更时同步数据
        if (dbConfig.enableMultiInstance) {
            builder.enableMultiInstanceInvalidation();
        }

        // 设置降级时 重建数据库
        if (dbConfig.enableDestructiveMigration) {
            // Room then drops and recreates the tables when no migration covers a version change,
            // upgrade or downgrade, and the onDestructiveMigration callback above runs.
            builder.fallbackToDestructiveMigration();
        }

        // 设置asset下有 数据库:数据路径
        // 从asset路径打开数据库
        if (dbConfig.dbAssetPath != null) {
            // The asset path is relative to the assets folder. Room copies that file in only when
            // the database file does not exist yet.
            builder.createFromAsset(dbConfig.dbAssetPath);
        }

        // 设置任意路径下有数据库:File
        // 从文件路径打开数据库
        if (dbConfig.dbFile != null) {
            builder.createFromFile(dbConfig.dbFile);
        }

        // 设置升降级表处理
        if (dbConfig.migrations != null) {
            // Room chooses among these migrations by their start and end versions.
            builder.addMigrations((Migration[]) dbConfig.migrations
                    .toArray(new Migration[0]));
        }
    }

    /**
     * 数据库配置类
     *
     * @param <T> PhxDatabase的子类
     */
    public static class PhxDbConfig<T extends PhxDatabase> {

        // 子类
        private Class<T> cls;
        // 升降级表监听
        private ArrayList<Migration> migrations;
        // 加密设置
        private char[] passphrase;
        // 数据库被创建时的监听回调
        private TableCreateListener tableCreateListener;
        // 数据库被打开时的监听回调
        private DbOpenListener dbOpenListener;
        // 数据库销毁式迁移时的监听回调
        private DestructiveMigrationListener destructiveMigrationListener;

        // 数据库是否开启异步回调，默认为false
        private boolean enableThreadHelper;
        // 开启一个线程池，通过.setQueryExecutor(executor)设置到数据库中
        private IPhxDbThreadHelper threadHelper;
        // 异步回调时一些发生异常时的捕获回调函数
        private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

        // 多开实例数据同步，默认为false
        @SuppressWarnings("All")
        private boolean enableMultiInstance;
        // 数据库降级时是否删库，默认为false
        @SuppressWarnings("All")
        private boolean enableDestructiveMigration;
        // 以asset的路径进行创建，地址是相对于assets目录的路径
        @SuppressWarnings("All")
        private String dbAssetPath;
        // 从已有的File进行数据库创建
        @SuppressWarnings("All")
        private File dbFile;

        /**
         * cls is the Room database class to build. Every other option starts off, as false or
         * null, until a setter is called.
         */
        public PhxDbConfig(@NonNull Class<T> cls) {
            this.cls = cls;
        }

        /**
         * 添加表更新策略
         *
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> addMigration(@NonNull Migration migration) {
            // The list is made on the first add, so a config with no migrations passes none to the
            // builder.
            if (migrations == null) {
                migrations = new ArrayList<>();
            }
            migrations.add(migration);
            return this;
        }

        /**
         * 从asset路径打开数据库
         *
         * @param dbAssetPath asset的路径
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> createFromAsset(String dbAssetPath) {
            // Only stored here; createDb reads the config when getDbInstance first builds, so
            // changes after that do not affect the built database.
            this.dbAssetPath = dbAssetPath;
            return this;
        }

        /**
         * 从文件路径打开数据库
         *
         * @param dbFile 文件
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> createFromFile(File dbFile) {
            this.dbFile = dbFile;
            return this;
        }

        /**
         * 数据库被打开时的监听回调,可用于进行初始化数据库数据的操作
         *
         * @param dbOpenListener DbOpenListener dbOpenListener
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        /**
         * 设置当前数据库的线程池,设置完成默认就启用异步回调了
         *
         * @param threadHelper IPhxDbThreadHelper threadHelper
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setDbThreadHelper(IPhxDbThreadHelper threadHelper) {
            // Setting a helper also turns the pool on. A later setEnableThreadHelper(false) turns
            // it off again, and the helper is then ignored.
            this.enableThreadHelper = true;
            this.threadHelper = threadHelper;
            return this;
        }

        /**
         * 数据库销毁式迁移时的监听回调,可用于进行重建数据库数据的操作
         *
         * @param destructiveMigrationListener DestructiveMigrationListener destructiveMigrationListener
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setDestructiveMigrationListener(DestructiveMigrationListener destructiveMigrationListener) {
            this.destructiveMigrationListener = destructiveMigrationListener;
            return this;
        }

        /**
         * 设置是否允许数据库降级时进行删库处理
         *
         * @param enableDestructiveMigration boolean enableDestructiveMigration
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setEnableDestructiveMigration(boolean enableDestructiveMigration) {
            this.enableDestructiveMigration = enableDestructiveMigration;
            return this;
        }

        /**
         * 设置多开实例数据是否要同步更新
         *
         * @param enableMultiInstance boolean enableMultiInstance
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setEnableMultiInstance(boolean enableMultiInstance) {
            this.enableMultiInstance = enableMultiInstance;
            return this;
        }

        /**
         * 设置当前数据库是否要开启一个线程池进行异步回调
         *
         * @param enableThreadHelper boolean enableThreadHelper
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setEnableThreadHelper(boolean enableThreadHelper) {
            // Turning this on without a helper makes createDb build a PhxDbThreadHelper for the
            // id.
            this.enableThreadHelper = enableThreadHelper;
            return this;
        }

        /**
         * 设置数据库加密Token
         *
         * @param passphrase char[] passphrase(密匙)
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setPassphrase(@NonNull char[] passphrase) {
            // The array is kept as given, not copied. Changes the caller makes to it before the
            // first getDbInstance change the key that is used.
            this.passphrase = passphrase;
            return this;
        }

        /**
         * 数据库被创建时的监听回调,可用于进行初始化数据库表的操作
         *
         * @param tableCreateListener TableCreateListener tableCreateListener
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setTableCreateListener(TableCreateListener tableCreateListener) {
            this.tableCreateListener = tableCreateListener;
            return this;
        }

        /**
         * 异步回调时一些发生异常时的捕获回调函数
         *
         * @param uncaughtExceptionHandler Thread.UncaughtExceptionHandler uncaughtExceptionHandler
         * @return PhxDbConfig(Builder)
         */
        public PhxDbConfig<T> setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
            this.uncaughtExceptionHandler = uncaughtExceptionHandler;
            return this;
        }
    }

    /**
     * 数据库表创建接口
     */
    public interface TableCreateListener {
        /**
         * 表被创建
         */
        void onTableCreated(@NonNull SupportSQLiteDatabase db);
    }

    /**
     * 数据库被打开接口
     */
    public interface DbOpenListener {
        /**
         * 数据库被打开
         */
        void onDbOpened(@NonNull SupportSQLiteDatabase db);
    }

    /**
     * 数据库销毁式迁移接口
     */
    public interface DestructiveMigrationListener {
        /**
         * 销毁式迁移(删库)
         */
        void onDestructiveMigration(@NonNull SupportSQLiteDatabase db);
    }
}
