package android.dreame.module.upgrade;

import android.content.Context;
import android.mivaro.module.data.db.AppDatabase;
import android.mivaro.module.data.db.PluginConfigDao;
import android.mivaro.module.data.db.PluginConfigEntity;

import androidx.annotation.Nullable;
import androidx.room.Room;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed SDK and plug-in bundles, one row each in the table plugin_config (name = the
 * device model, or {@link #SDK_NAME} for the SDK), kept in memory once read.
 */
public class PluginConfigManager {
    public static final String SDK_NAME = "rn_sdk";
    private static final String DB_NAME = "mivaro_app.db";

    private static volatile PluginConfigManager instance;
    private static volatile AppDatabase database;

    private final Context context;
    /**
     * Only rows that were found are cached, so a name with no row is queried from the table again
     * on every call.
     */
    private final Map<String, PluginConfigEntity> configs = new ConcurrentHashMap<>();

    private PluginConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PluginConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginConfigManager.class) {
                if (instance == null) {
                    instance = new PluginConfigManager(context);
                }
            }
        }
        return instance;
    }

    /** Uses {@code db} from now on (a test's in-memory database). */
    public static void useDatabase(AppDatabase db) {
        // The cache is cleared so rows read from the previous database are no longer served.
        database = db;
        if (instance != null) {
            instance.configs.clear();
        }
    }

    /** Drops what is held in memory and reads the SDK's row again, so later reads see the table. */
    public void loadConfig() {
        configs.clear();
        // This reads the SDK row back into memory straight away, so the next read of it does not
        // hit the table.
        getConfig(SDK_NAME);
    }

    @Nullable
    public PluginConfigEntity getConfig(String name) {
        PluginConfigEntity config = configs.get(name);
        if (config == null) {
            config = dao().queryConfigSync(name);
            if (config != null) {
                configs.put(name, config);
            }
        }
        return config;
    }

    public void saveConfig(PluginConfigEntity config) {
        // The table is written first, replacing any row with the same name, and then the memory
        // copy is updated.
        dao().replaceConfigSync(config);
        configs.put(config.getPluginName(), config);
    }

    public void removeConfig(String name) {
        // The memory copy is dropped before the row, so a read in between queries the table again.
        configs.remove(name);
        dao().removePluginConfigSync(name);
    }

    private PluginConfigDao dao() {
        // The local copy lets a database set by useDatabase be used without taking the lock.
        AppDatabase db = database;
        if (db == null) {
            synchronized (PluginConfigManager.class) {
                if (database == null) {
                    // The rows are tiny and the loading screen asks for versions on the main thread.
                    database = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries().build();
                }
                db = database;
            }
        }
        return db.pluginConfigDao();
    }
}
