/*
 * Exercises the Room database in memory, opening a new instance before each test and closing it
 * after, so no rows carry over between tests. One test checks the plugin config DAO's replace,
 * query and remove by name. The other asks sqlite_master which of five table names exist.
 */
package android.mivaro.module.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the synchronous DAO calls below run on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void pluginConfigIsReplacedByNameAndRemoved() {
        PluginConfigDao dao = db.pluginConfigDao();
        dao.replaceConfigSync(new PluginConfigEntity("vacuum", 1, "/plugins/vacuum/1", 100L, "aa"));
        // The second entity has the same name, so it replaces the first rather than adding a row,
        // as the single removal below confirms.
        dao.replaceConfigSync(new PluginConfigEntity("vacuum", 2, "/plugins/vacuum/2", 200L, "bb"));

        PluginConfigEntity stored = dao.queryConfigSync("vacuum");
        assertEquals(new PluginConfigEntity("vacuum", 2, "/plugins/vacuum/2", 200L, "bb"), stored);
        assertNull(dao.queryConfigSync("camera"));

        // The returned count is 1 for the stored row and 0 once it is gone.
        assertEquals(1, dao.removePluginConfigSync("vacuum"));
        assertNull(dao.queryConfigSync("vacuum"));
        assertEquals(0, dao.removePluginConfigSync("vacuum"));
    }

    @Test
    public void allFiveTablesAreCreated() {
        android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "select name from sqlite_master where type = 'table' and name in "
                        + "('event_page_connect','event_page_common','plugin_info','plugin_config','appwidget_info')");
        // The IN list names five tables, so a count of five means each one exists.
        assertEquals(5, c.getCount());
        c.close();
    }
}
