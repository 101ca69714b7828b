/*
 * Stores the database handed to its constructor and does nothing else with it.
 * getRequiredConverters returns an immutable empty list because no converters are needed.
 */
package android.mivaro.module.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link EventConnectPageDao} (it declares no queries). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventConnectPageDao_Impl implements EventConnectPageDao {
  private final RoomDatabase __db;

  public EventConnectPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
