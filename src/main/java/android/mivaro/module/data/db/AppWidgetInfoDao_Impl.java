package android.mivaro.module.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link AppWidgetInfoDao} (it declares no queries). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppWidgetInfoDao_Impl implements AppWidgetInfoDao {
  private final RoomDatabase __db;

  public AppWidgetInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
