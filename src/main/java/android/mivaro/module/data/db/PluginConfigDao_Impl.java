/*
 * Stores and reads plugin records (name, version, path, length, md5) in the Room table
 * plugin_config. The constructor builds one insert-or-replace adapter and one shared delete
 * statement against the same database, and every write method runs inside a transaction. Suspend
 * variants wrap the work in a Callable passed to CoroutinesRoom.execute with the Continuation.
 * Sync variants run on the calling thread after asserting they are not inside a suspending
 * transaction. Both query variants map at most the first row whose name matches into a
 * PluginConfigEntity, or return null when none matches.
 */
package android.mivaro.module.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginConfigDao_Impl implements PluginConfigDao {
  // Database that owns every statement here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Binds the entity's five getters to the insert placeholders in column order; both replace
  // methods reuse it.
  private final EntityInsertionAdapter<PluginConfigEntity> __insertionAdapterOfPluginConfigEntity;

  // Compiled delete statement shared across calls, so every use must acquire it and then release
  // it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfRemovePluginConfig;

  public PluginConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPluginConfigEntity = new EntityInsertionAdapter<PluginConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key constraint be replaced
        // rather than failing the insert, so the replace methods work as upserts.
        return "INSERT OR REPLACE INTO `plugin_config` (`name`,`version`,`path`,`length`,`md5`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PluginConfigEntity value) {
        // Nullable strings are bound as SQL NULL explicitly; version and length are primitives and
        // are always bound as longs.
        if (value.getPluginName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPluginName());
        }
        stmt.bindLong(2, value.getPluginVersion());
        if (value.getPluginPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPluginPath());
        }
        stmt.bindLong(4, value.getPluginLength());
        if (value.getPluginMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPluginMd5());
        }
      }
    };
    this.__preparedStmtOfRemovePluginConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching is exact equality, and since name = NULL is never true in SQL, binding a null
        // name deletes nothing.
        final String _query = "delete from plugin_config where name = ?";
        return _query;
      }
    };
  }

  @Override
  public Object replaceConfig(final PluginConfigEntity pluginConfig,
      final Continuation<? super Unit> p1) {
    // The true flag marks this as transactional work for CoroutinesRoom; the Unit result resumes
    // p1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPluginConfigEntity.insert(pluginConfig);
          // Success is marked only after insert returns; if insert throws, endTransaction in the
          // finally block rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object removePluginConfig(final String pluginName, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The parameter is bound before the transaction opens; the statement is released after
        // endTransaction even when the delete throws, so it can be reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePluginConfig.acquire();
        if (pluginName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, pluginName);
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted, e.g. 0 when no row has this name and 1 when one
          // row matches.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemovePluginConfig.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object queryConfig(final String pluginName,
      final Continuation<? super PluginConfigEntity> p1) {
    final String _sql = "select * from plugin_config where name = ?";
    // Takes a pooled query with one argument slot; it goes back to the pool in the finally block
    // of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pluginName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginName);
    }
    // Lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read, so the transactional flag is false.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PluginConfigEntity>() {
      @Override
      public PluginConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once before reading; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPluginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPluginLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfPluginMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final PluginConfigEntity _result;
          // Only the first row is read, so extra rows with the same name are ignored; an empty
          // cursor yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpPluginName;
            if (_cursor.isNull(_cursorIndexOfPluginName)) {
              _tmpPluginName = null;
            } else {
              _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
            }
            final int _tmpPluginVersion;
            // The version is read as an int and the length as a long, matching the entity
            // constructor's parameter types.
            _tmpPluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
            final String _tmpPluginPath;
            if (_cursor.isNull(_cursorIndexOfPluginPath)) {
              _tmpPluginPath = null;
            } else {
              _tmpPluginPath = _cursor.getString(_cursorIndexOfPluginPath);
            }
            final long _tmpPluginLength;
            _tmpPluginLength = _cursor.getLong(_cursorIndexOfPluginLength);
            final String _tmpPluginMd5;
            if (_cursor.isNull(_cursorIndexOfPluginMd5)) {
              _tmpPluginMd5 = null;
            } else {
              _tmpPluginMd5 = _cursor.getString(_cursorIndexOfPluginMd5);
            }
            _result = new PluginConfigEntity(_tmpPluginName,_tmpPluginVersion,_tmpPluginPath,_tmpPluginLength,_tmpPluginMd5);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public PluginConfigEntity queryConfigSync(String pluginName) {
    final String _sql = "select * from plugin_config where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pluginName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginName);
    }
    // Room throws here if this blocking call is made from within a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPluginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPluginLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfPluginMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final PluginConfigEntity _result;
      // Same row mapping as queryConfig, but it runs synchronously on the caller's thread.
      if(_cursor.moveToFirst()) {
        final String _tmpPluginName;
        if (_cursor.isNull(_cursorIndexOfPluginName)) {
          _tmpPluginName = null;
        } else {
          _tmpPluginName = _cursor.getString(_cursorIndexOfPluginName);
        }
        final int _tmpPluginVersion;
        _tmpPluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
        final String _tmpPluginPath;
        if (_cursor.isNull(_cursorIndexOfPluginPath)) {
          _tmpPluginPath = null;
        } else {
          _tmpPluginPath = _cursor.getString(_cursorIndexOfPluginPath);
        }
        final long _tmpPluginLength;
        _tmpPluginLength = _cursor.getLong(_cursorIndexOfPluginLength);
        final String _tmpPluginMd5;
        if (_cursor.isNull(_cursorIndexOfPluginMd5)) {
          _tmpPluginMd5 = null;
        } else {
          _tmpPluginMd5 = _cursor.getString(_cursorIndexOfPluginMd5);
        }
        _result = new PluginConfigEntity(_tmpPluginName,_tmpPluginVersion,_tmpPluginPath,_tmpPluginLength,_tmpPluginMd5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int removePluginConfigSync(String pluginName) {
    // Same guard as the other Sync methods: fails fast when called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePluginConfig.acquire();
    int _argIndex = 1;
    if (pluginName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pluginName);
    }
    __db.beginTransaction();
    try {
      // Returns the deleted-row count directly as an int, for example 0 for an unknown name.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePluginConfig.release(_stmt);
    }
  }

  @Override
  public void replaceConfigSync(PluginConfigEntity pluginConfig) {
    // The synchronous replace follows the same begin, insert, mark-successful, end order as
    // replaceConfig, so a failed insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPluginConfigEntity.insert(pluginConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Room looks up type converters through this method; none are needed because every column is a
  // string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
