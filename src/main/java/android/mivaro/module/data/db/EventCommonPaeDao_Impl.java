/*
 * Keeps only the database it is constructed with. Nothing here runs a query, so
 * getRequiredConverters reports no type converters and returns an immutable empty list.
 */
package android.mivaro.module.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link EventCommonPaeDao} (it declares no queries). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventCommonPaeDao_Impl implements EventCommonPaeDao {
  private final RoomDatabase __db;

  public EventCommonPaeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
