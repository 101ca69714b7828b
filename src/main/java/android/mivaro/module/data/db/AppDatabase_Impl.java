/*
 * Implements the app's Room database over five tables: event_page_connect, event_page_common,
 * plugin_info, plugin_config and appwidget_info. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and checks the schema. The delegate's onOpen stores the opened database and
 * starts the invalidation tracker, whose table list must match the tables created here.
 * clearAllTables empties every table in one transaction and then compacts the file. Each DAO
 * accessor builds its implementation once, on first use, under a lock on this object, and hands it
 * this database.
 */
package android.mivaro.module.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose create, drop, validate and clear steps must all name the same five
 * tables; adding a table means touching each of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stays null until eventConnectPageDao() first runs. It is volatile so a thread taking the
  // unlocked fast path sees a fully built DAO. The four fields below follow the same rule.
  private volatile EventConnectPageDao _eventConnectPageDao;

  private volatile EventCommonPaeDao _eventCommonPaeDao;

  private volatile PluginInfoDao _pluginInfoDao;

  private volatile PluginConfigDao _pluginConfigDao;

  private volatile AppWidgetInfoDao _appWidgetInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to decide between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only when the database file has no schema yet, and again after dropAllTables during a
      // destructive migration. IF NOT EXISTS lets a repeat run skip tables that are already
      // present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here is NOT NULL, so inserts must supply all of them. AUTOINCREMENT on id
        // keeps SQLite from reusing ids of deleted rows. The column list must agree exactly with
        // the expected map in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_page_connect` (`modelCode` INTEGER NOT NULL, `eventCode` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `stepId` INTEGER NOT NULL, `uid` TEXT NOT NULL, `lang` TEXT NOT NULL, `appVer` TEXT NOT NULL, `region` TEXT NOT NULL, `did` TEXT NOT NULL, `model` TEXT NOT NULL, `scType` INTEGER NOT NULL, `int1` INTEGER NOT NULL, `int2` INTEGER NOT NULL, `int3` INTEGER NOT NULL, `int4` INTEGER NOT NULL, `int5` INTEGER NOT NULL, `str1` TEXT NOT NULL, `str2` TEXT NOT NULL, `str3` TEXT NOT NULL, `rawStr` TEXT NOT NULL, `status` INTEGER NOT NULL, `remark1` INTEGER NOT NULL, `remark2` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike event_page_connect, did, model, uid, lang, region, str1-str3 and rawStr may be
        // null here, and appVer is INTEGER rather than TEXT. onValidateSchema mirrors these
        // nullability flags one for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_page_common` (`modelCode` INTEGER NOT NULL, `eventCode` INTEGER NOT NULL, `time` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `pluginVer` INTEGER NOT NULL, `did` TEXT, `model` TEXT, `uid` TEXT, `lang` TEXT, `appVer` INTEGER NOT NULL, `region` TEXT, `int1` INTEGER NOT NULL, `int2` INTEGER NOT NULL, `int3` INTEGER NOT NULL, `int4` INTEGER NOT NULL, `int5` INTEGER NOT NULL, `str1` TEXT, `str2` TEXT, `str3` TEXT, `rawStr` TEXT, `status` INTEGER NOT NULL, `remark1` INTEGER NOT NULL, `remark2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // plugin_info uses an autoincrement id as its key, so several rows may share one name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_info` (`name` TEXT NOT NULL, `length` INTEGER NOT NULL, `md5` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `version` INTEGER NOT NULL, `path` TEXT NOT NULL, `resPackage` TEXT NOT NULL, `res_id` TEXT NOT NULL, `res_length` INTEGER NOT NULL, `res_version` INTEGER NOT NULL, `res_url` TEXT NOT NULL, `res_md5` TEXT NOT NULL, `res_path` TEXT NOT NULL, `common_plugin_version` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `remark` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Together these two indexes are the exact index set that validation expects for
        // plugin_info. Dropping either one, even though the composite index starts with name,
        // would make validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plugin_info_name_status` ON `plugin_info` (`name`, `status`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plugin_info_name` ON `plugin_info` (`name`)");
        // name is the primary key, so plugin_config holds at most one row per name. A second
        // insert with the same name is a constraint conflict unless the DAO uses a replace
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plugin_config` (`name` TEXT NOT NULL, `version` INTEGER NOT NULL, `path` TEXT NOT NULL, `length` INTEGER NOT NULL, `md5` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plugin_config_name` ON `plugin_config` (`name`)");
        // clean_area is the only REAL column in the schema. Validation checks it as REAL, so
        // changing its Java type changes the expected affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appwidget_info` (`widget_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `uid` TEXT NOT NULL, `did` TEXT NOT NULL, `domain` TEXT NOT NULL, `host` TEXT NOT NULL, `device_name` TEXT NOT NULL, `device_share` INTEGER NOT NULL, `device_online` INTEGER NOT NULL, `device_imagUrl` TEXT NOT NULL, `device_battery` INTEGER NOT NULL, `device_status` INTEGER NOT NULL, `support_video` INTEGER NOT NULL, `video_task` INTEGER NOT NULL, `video_permission` INTEGER NOT NULL, `support_fast_cmd` INTEGER NOT NULL, `fast_cmd_list` TEXT NOT NULL, `clean_area` REAL NOT NULL, `clean_time` INTEGER NOT NULL, `category` TEXT NOT NULL, `model` TEXT NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `remark` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's bookkeeping table holds a single row with a fixed id. INSERT OR REPLACE
        // overwrites that row on each create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below. On
        // later opens, a stored value that matches neither that hash nor the legacy hash makes the
        // open fail, so any schema edit has to change both strings together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdf279925b7a231e4b0075ad34ac0396')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event_page_connect`");
        _db.execSQL("DROP TABLE IF EXISTS `event_page_common`");
        _db.execSQL("DROP TABLE IF EXISTS `plugin_info`");
        _db.execSQL("DROP TABLE IF EXISTS `plugin_config`");
        _db.execSQL("DROP TABLE IF EXISTS `appwidget_info`");
        // mCallbacks is null when the builder registered no callbacks, so every callback loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the tracker is initialised and before user callbacks run,
        // so that anything they trigger finds an open database.
        mDatabase = _db;
        // Sets up the tracker's change-recording state on this connection. Without it, observers
        // of the five tables would never be told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run, so that migrations can rewrite
        // tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 26 is the table's column count. Column order does not matter because the
        // map is keyed by name.
        final HashMap<String, TableInfo.Column> _columnsEventPageConnect = new HashMap<String, TableInfo.Column>(26);
        _columnsEventPageConnect.put("modelCode", new TableInfo.Column("modelCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("eventCode", new TableInfo.Column("eventCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("stepId", new TableInfo.Column("stepId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("appVer", new TableInfo.Column("appVer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("did", new TableInfo.Column("did", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("scType", new TableInfo.Column("scType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("int1", new TableInfo.Column("int1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("int2", new TableInfo.Column("int2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("int3", new TableInfo.Column("int3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("int4", new TableInfo.Column("int4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("int5", new TableInfo.Column("int5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("str1", new TableInfo.Column("str1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("str2", new TableInfo.Column("str2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("str3", new TableInfo.Column("str3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("rawStr", new TableInfo.Column("rawStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("remark1", new TableInfo.Column("remark1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("remark2", new TableInfo.Column("remark2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageConnect.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The 1 marks id as the first and only primary-key column. Every other column passes 0,
        // meaning it is not part of the key.
        _columnsEventPageConnect.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventPageConnect = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means the real table must have no indexes either. An index added by
        // hand in a migration would fail this check.
        final HashSet<TableInfo.Index> _indicesEventPageConnect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventPageConnect = new TableInfo("event_page_connect", _columnsEventPageConnect, _foreignKeysEventPageConnect, _indicesEventPageConnect);
        final TableInfo _existingEventPageConnect = TableInfo.read(_db, "event_page_connect");
        // TableInfo.equals compares the table name, columns, foreign keys and indices, so a type,
        // nullability or key mismatch in any column fails the open.
        if (!_infoEventPageConnect.equals(_existingEventPageConnect)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions, which shows a maintainer exactly which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "event_page_connect(android.mivaro.module.data.db.EventConnectPageEntity).\n"
                  + " Expected:\n" + _infoEventPageConnect + "\n"
                  + " Found:\n" + _existingEventPageConnect);
        }
        final HashMap<String, TableInfo.Column> _columnsEventPageCommon = new HashMap<String, TableInfo.Column>(25);
        _columnsEventPageCommon.put("modelCode", new TableInfo.Column("modelCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("eventCode", new TableInfo.Column("eventCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("pluginVer", new TableInfo.Column("pluginVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Passing false here matches the nullable did column created in event_page_common.
        // Flipping it without changing the CREATE statement and adding a migration would fail
        // validation on every existing install.
        _columnsEventPageCommon.put("did", new TableInfo.Column("did", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // appVer is checked as INTEGER here but as TEXT in event_page_connect; each table's map
        // must follow its own CREATE statement.
        _columnsEventPageCommon.put("appVer", new TableInfo.Column("appVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("int1", new TableInfo.Column("int1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("int2", new TableInfo.Column("int2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("int3", new TableInfo.Column("int3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("int4", new TableInfo.Column("int4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("int5", new TableInfo.Column("int5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("str1", new TableInfo.Column("str1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("str2", new TableInfo.Column("str2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("str3", new TableInfo.Column("str3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("rawStr", new TableInfo.Column("rawStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("remark1", new TableInfo.Column("remark1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("remark2", new TableInfo.Column("remark2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventPageCommon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventPageCommon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventPageCommon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventPageCommon = new TableInfo("event_page_common", _columnsEventPageCommon, _foreignKeysEventPageCommon, _indicesEventPageCommon);
        final TableInfo _existingEventPageCommon = TableInfo.read(_db, "event_page_common");
        if (!_infoEventPageCommon.equals(_existingEventPageCommon)) {
          return new RoomOpenHelper.ValidationResult(false, "event_page_common(android.mivaro.module.data.db.EventCommonEntity).\n"
                  + " Expected:\n" + _infoEventPageCommon + "\n"
                  + " Found:\n" + _existingEventPageCommon);
        }
        final HashMap<String, TableInfo.Column> _columnsPluginInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsPluginInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("resPackage", new TableInfo.Column("resPackage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_id", new TableInfo.Column("res_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_length", new TableInfo.Column("res_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_version", new TableInfo.Column("res_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_url", new TableInfo.Column("res_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_md5", new TableInfo.Column("res_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("res_path", new TableInfo.Column("res_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("common_plugin_version", new TableInfo.Column("common_plugin_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginInfo = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 matches the two indexes created on plugin_info.
        final HashSet<TableInfo.Index> _indicesPluginInfo = new HashSet<TableInfo.Index>(2);
        // The false marks the index as not unique, and each column is expected in ascending order.
        // This has to match what TableInfo.read reports for the created index.
        _indicesPluginInfo.add(new TableInfo.Index("index_plugin_info_name_status", false, Arrays.asList("name", "status"), Arrays.asList("ASC", "ASC")));
        _indicesPluginInfo.add(new TableInfo.Index("index_plugin_info_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoPluginInfo = new TableInfo("plugin_info", _columnsPluginInfo, _foreignKeysPluginInfo, _indicesPluginInfo);
        final TableInfo _existingPluginInfo = TableInfo.read(_db, "plugin_info");
        if (!_infoPluginInfo.equals(_existingPluginInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_info(android.mivaro.module.data.db.PluginInfoEntity).\n"
                  + " Expected:\n" + _infoPluginInfo + "\n"
                  + " Found:\n" + _existingPluginInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPluginConfig = new HashMap<String, TableInfo.Column>(5);
        // Primary-key position 1 on name matches PRIMARY KEY(`name`) in the CREATE statement.
        _columnsPluginConfig.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginConfig.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginConfig.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginConfig.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPluginConfig.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPluginConfig = new HashSet<TableInfo.ForeignKey>(0);
        // plugin_config expects its single name index in addition to the primary key.
        final HashSet<TableInfo.Index> _indicesPluginConfig = new HashSet<TableInfo.Index>(1);
        _indicesPluginConfig.add(new TableInfo.Index("index_plugin_config_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoPluginConfig = new TableInfo("plugin_config", _columnsPluginConfig, _foreignKeysPluginConfig, _indicesPluginConfig);
        final TableInfo _existingPluginConfig = TableInfo.read(_db, "plugin_config");
        if (!_infoPluginConfig.equals(_existingPluginConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "plugin_config(android.mivaro.module.data.db.PluginConfigEntity).\n"
                  + " Expected:\n" + _infoPluginConfig + "\n"
                  + " Found:\n" + _existingPluginConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsAppWidgetInfo = new HashMap<String, TableInfo.Column>(26);
        _columnsAppWidgetInfo.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("did", new TableInfo.Column("did", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_share", new TableInfo.Column("device_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_online", new TableInfo.Column("device_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_imagUrl", new TableInfo.Column("device_imagUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_battery", new TableInfo.Column("device_battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("device_status", new TableInfo.Column("device_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("support_video", new TableInfo.Column("support_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("video_task", new TableInfo.Column("video_task", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("video_permission", new TableInfo.Column("video_permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("support_fast_cmd", new TableInfo.Column("support_fast_cmd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("fast_cmd_list", new TableInfo.Column("fast_cmd_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Checked as REAL, unlike every other numeric column, which is INTEGER.
        _columnsAppWidgetInfo.put("clean_area", new TableInfo.Column("clean_area", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("clean_time", new TableInfo.Column("clean_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppWidgetInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppWidgetInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppWidgetInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppWidgetInfo = new TableInfo("appwidget_info", _columnsAppWidgetInfo, _foreignKeysAppWidgetInfo, _indicesAppWidgetInfo);
        final TableInfo _existingAppWidgetInfo = TableInfo.read(_db, "appwidget_info");
        if (!_infoAppWidgetInfo.equals(_existingAppWidgetInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "appwidget_info(android.mivaro.module.data.db.AppWidgetInfoEntity).\n"
                  + " Expected:\n" + _infoAppWidgetInfo + "\n"
                  + " Found:\n" + _existingAppWidgetInfo);
        }
        // Reached only after all five tables compared equal, so the open can go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bdf279925b7a231e4b0075ad34ac0396", "cc6f397c9fe8faacef1e92aa92a0480b");
    // The database name comes from the Room configuration. A null name gives an in-memory
    // database, whose contents disappear when it closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper is built by the factory in the configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_page_connect","event_page_common","plugin_info","plugin_config","appwidget_info");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the deletes, checkpoint and VACUUM can block for a
    // long time.
    super.assertNotMainThread();
    // Getting the writable database may open or create the file first, which runs the open
    // callbacks above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database class instead of _db directly, so Room's
      // transaction bookkeeping and invalidation handling apply to the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event_page_connect`");
      _db.execSQL("DELETE FROM `event_page_common`");
      _db.execSQL("DELETE FROM `plugin_info`");
      _db.execSQL("DELETE FROM `plugin_config`");
      _db.execSQL("DELETE FROM `appwidget_info`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all five deletes
      // together, never leaving some tables emptied.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full WAL checkpoint so the deleted pages reach the main file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in an outer
      // transaction, endTransaction only closed the nested level, so the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventConnectPageDao.class, EventConnectPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventCommonPaeDao.class, EventCommonPaeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluginInfoDao.class, PluginInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluginConfigDao.class, PluginConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppWidgetInfoDao.class, AppWidgetInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns no auto migrations, so upgrades to schema version 9 depend on migrations or
    // destructive-migration settings given to the builder.
    return Arrays.<Migration>asList();
  }

  @Override
  public EventConnectPageDao eventConnectPageDao() {
    if (_eventConnectPageDao != null) {
      return _eventConnectPageDao;
    } else {
      synchronized(this) {
        if(_eventConnectPageDao == null) {
          // The DAO receives this database, so its queries use this class's open helper and
          // invalidation tracker.
          _eventConnectPageDao = new EventConnectPageDao_Impl(this);
        }
        return _eventConnectPageDao;
      }
    }
  }

  @Override
  public EventCommonPaeDao eventCommonPaeDao() {
    if (_eventCommonPaeDao != null) {
      return _eventCommonPaeDao;
    } else {
      synchronized(this) {
        if(_eventCommonPaeDao == null) {
          _eventCommonPaeDao = new EventCommonPaeDao_Impl(this);
        }
        return _eventCommonPaeDao;
      }
    }
  }

  @Override
  public PluginInfoDao pluginInfoDao() {
    if (_pluginInfoDao != null) {
      return _pluginInfoDao;
    } else {
      synchronized(this) {
        if(_pluginInfoDao == null) {
          _pluginInfoDao = new PluginInfoDao_Impl(this);
        }
        return _pluginInfoDao;
      }
    }
  }

  @Override
  public PluginConfigDao pluginConfigDao() {
    if (_pluginConfigDao != null) {
      return _pluginConfigDao;
    } else {
      synchronized(this) {
        if(_pluginConfigDao == null) {
          _pluginConfigDao = new PluginConfigDao_Impl(this);
        }
        return _pluginConfigDao;
      }
    }
  }

  @Override
  public AppWidgetInfoDao appWidgetInfoDao() {
    if (_appWidgetInfoDao != null) {
      return _appWidgetInfoDao;
    } else {
      synchronized(this) {
        if(_appWidgetInfoDao == null) {
          _appWidgetInfoDao = new AppWidgetInfoDao_Impl(this);
        }
        return _appWidgetInfoDao;
      }
    }
  }
}
