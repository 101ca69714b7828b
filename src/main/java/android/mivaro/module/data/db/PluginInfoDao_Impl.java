/*
 * Holds the database passed in and nothing more. With no queries it uses no type converters, so
 * getRequiredConverters gives an immutable empty list.
 */
package android.mivaro.module.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link PluginInfoDao} (it declares no queries). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginInfoDao_Impl implements PluginInfoDao {
  private final RoomDatabase __db;

  public PluginInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
