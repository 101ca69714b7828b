/*
 * A Room DAO over appwidget_info. It looks rows up by user and domain, by device, and by widget
 * id. It upserts a batch of rows, and deletes rows by row id, by widget id, by widget id within
 * one user and domain, or all at once.
 */
package android.mivaro.module.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Reads and writes appwidget_info; blocking calls, made off the main thread by AppWidgetCacheHelper. */
@Dao
interface AppWidgetInfoDao {
    @Query("select * from appwidget_info where uid = :uid and domain = :domain")
    fun queryByUid(uid: String, domain: String): List<AppWidgetInfoEntity>

    @Query("select * from appwidget_info where uid = :uid and did = :did and domain = :domain")
    fun queryByDevice(uid: String, did: String, domain: String): List<AppWidgetInfoEntity>

    @Query("select * from appwidget_info where widget_id = :appWidgetId")
    fun queryByWidgetId(appWidgetId: Int): List<AppWidgetInfoEntity>

    /**
     * A row that conflicts with an existing one replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(entities: List<AppWidgetInfoEntity>)

    @Query("delete from appwidget_info where id in (:ids)")
    fun deleteByIds(ids: List<Int>): Int

    @Query("delete from appwidget_info where widget_id in (:appWidgetIds)")
    fun deleteByWidgetIds(appWidgetIds: List<Int>): Int

    /**
     * Only widgets belonging to the given user and domain are deleted, even if other rows share
     * those widget ids.
     */
    @Query("delete from appwidget_info where uid = :uid and domain = :domain and widget_id in (:appWidgetIds)")
    fun deleteByUid(uid: String, appWidgetIds: List<Int>, domain: String): Int

    @Query("delete from appwidget_info")
    fun deleteAll(): Int
}
