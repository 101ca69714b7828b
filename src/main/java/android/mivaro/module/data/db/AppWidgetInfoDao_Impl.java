/*
 * Implements AppWidgetInfoDao over one RoomDatabase. Upserts go through a prebuilt insertion
 * adapter, and delete-all goes through a shared statement. The IN-list deletes share __deleteIn
 * and the three lookups share __query. Each write runs in its own transaction, and each call first
 * asserts that it is not inside a suspending transaction.
 */
package android.mivaro.module.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link AppWidgetInfoDao}. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppWidgetInfoDao_Impl implements AppWidgetInfoDao {
  private final RoomDatabase __db;

  // The adapter is built once, and its compiled statement is reused for every row inserted.
  private final EntityInsertionAdapter<AppWidgetInfoEntity> __insertionAdapterOfAppWidgetInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppWidgetInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppWidgetInfoEntity = new EntityInsertionAdapter<AppWidgetInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order matches bind indices 1 to 26. The id passes through nullif(?, 0), so an
        // entity with id 0 inserts NULL for it, while any other id is stored as given.
        return "INSERT OR REPLACE INTO `appwidget_info` (`widget_id`,`type`,`uid`,`did`,`domain`,`host`,`device_name`,`device_share`,`device_online`,`device_imagUrl`,`device_battery`,`device_status`,`support_video`,`video_task`,`video_permission`,`support_fast_cmd`,`fast_cmd_list`,`clean_area`,`clean_time`,`category`,`model`,`status`,`createTime`,`updateTime`,`remark`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppWidgetInfoEntity value) {
        stmt.bindLong(1, value.getAppWidgetId());
        stmt.bindLong(2, value.getAppWidgetType());
        // Each text column is bound with bindString, and the platform's bindString rejects null.
        // So every string getter here must return a non-null value.
        stmt.bindString(3, value.getUid());
        stmt.bindString(4, value.getDid());
        stmt.bindString(5, value.getDomain());
        stmt.bindString(6, value.getHost());
        stmt.bindString(7, value.getDeviceName());
        // Booleans are stored as 1 or 0, and __query reads them back as != 0.
        stmt.bindLong(8, value.getDeviceShare() ? 1 : 0);
        stmt.bindLong(9, value.getDeviceOnline() ? 1 : 0);
        stmt.bindString(10, value.getImageUrl());
        stmt.bindLong(11, value.getDeviceBattery());
        stmt.bindLong(12, value.getDeviceStatus());
        stmt.bindLong(13, value.getSupportVideo() ? 1 : 0);
        stmt.bindLong(14, value.getVideoTask() ? 1 : 0);
        stmt.bindLong(15, value.getVideoPermission() ? 1 : 0);
        stmt.bindLong(16, value.getSupportFastCommand() ? 1 : 0);
        stmt.bindString(17, value.getFastCommandList());
        stmt.bindDouble(18, value.getCleanArea());
        stmt.bindLong(19, value.getCleanTime());
        stmt.bindString(20, value.getCategory());
        stmt.bindString(21, value.getModel());
        stmt.bindLong(22, value.getStatus());
        stmt.bindLong(23, value.getCreateTime());
        stmt.bindLong(24, value.getUpdateTime());
        stmt.bindString(25, value.getRemark());
        stmt.bindLong(26, value.getId());
      }
    };
    // One compiled delete-all statement is shared across calls; deleteAll acquires and releases
    // it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from appwidget_info";
      }
    };
  }

  @Override
  public List<AppWidgetInfoEntity> queryByUid(final String uid, final String domain) {
    // The pooled query is acquired with its argument count, and __query releases it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from appwidget_info where uid = ? and domain = ?", 2);
    _statement.bindString(1, uid);
    _statement.bindString(2, domain);
    return __query(_statement);
  }

  @Override
  public List<AppWidgetInfoEntity> queryByDevice(final String uid, final String did, final String domain) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from appwidget_info where uid = ? and did = ? and domain = ?", 3);
    _statement.bindString(1, uid);
    _statement.bindString(2, did);
    _statement.bindString(3, domain);
    return __query(_statement);
  }

  @Override
  public List<AppWidgetInfoEntity> queryByWidgetId(final int appWidgetId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from appwidget_info where widget_id = ?", 1);
    _statement.bindLong(1, appWidgetId);
    return __query(_statement);
  }

  @Override
  public void replaceAll(final List<AppWidgetInfoEntity> entities) {
    // Room rejects this blocking call when it is made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any row throws, endTransaction runs
      // without success and no row of the batch is kept.
      __insertionAdapterOfAppWidgetInfoEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByIds(final List<Integer> ids) {
    // This delete has no string arguments, so the ids bind from index 1.
    return __deleteIn("delete from appwidget_info where id in (", Collections.<String>emptyList(), ids);
  }

  @Override
  public int deleteByWidgetIds(final List<Integer> appWidgetIds) {
    return __deleteIn("delete from appwidget_info where widget_id in (", Collections.<String>emptyList(), appWidgetIds);
  }

  @Override
  public int deleteByUid(final String uid, final List<Integer> appWidgetIds, final String domain) {
    // uid and domain bind as the first two arguments, before the widget ids, following the order
    // of the query text.
    final List<String> _args = new ArrayList<String>();
    _args.add(uid);
    _args.add(domain);
    return __deleteIn("delete from appwidget_info where uid = ? and domain = ? and widget_id in (", _args, appWidgetIds);
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it has
    // ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /** Runs a delete whose last condition is an IN list; the string arguments bind first. */
  private int __deleteIn(final String _head, final List<String> _args, final List<Integer> _ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_head);
    // For ids [3, 7] the SQL becomes "delete from appwidget_info where id in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    // SQLite argument indexes start at 1.
    int _argIndex = 1;
    for (String _arg : _args) {
      _stmt.bindString(_argIndex++, _arg);
    }
    for (Integer _item : _ids) {
      // Each Integer is unboxed here, so a null element throws.
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private List<AppWidgetInfoEntity> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Passes false so the cursor is not copied, and null for no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count.
      final List<AppWidgetInfoEntity> _result = new ArrayList<AppWidgetInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each column's index is looked up by name, and a missing column throws. The argument
        // order must match the entity constructor.
        _result.add(new AppWidgetInfoEntity(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "did")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "domain")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "host")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_name")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "device_share")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "device_online")) != 0,
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_imagUrl")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "device_battery")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "device_status")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "support_video")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "video_task")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "video_permission")) != 0,
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "support_fast_cmd")) != 0,
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fast_cmd_list")),
            _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "clean_area")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "clean_time")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "model")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remark")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters; every column binds as a number or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
