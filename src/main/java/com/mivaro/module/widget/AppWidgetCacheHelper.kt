package com.mivaro.module.widget

import android.dreame.module.LocalApplication
import android.mivaro.module.data.db.AppDatabase
import android.mivaro.module.data.db.AppWidgetInfoDao
import android.mivaro.module.data.db.AppWidgetInfoEntity
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The widgets' rows in the app database (table appwidget_info), read and written on the IO dispatcher. */
object AppWidgetCacheHelper {
    private const val DB_NAME = "mivaro_app.db"

    @Volatile
    private var database: AppDatabase? = null

    private fun dao(): AppWidgetInfoDao {
        // Double-checked with the @Volatile field, so racing threads build only one database on
        // first use.
        val db = database ?: synchronized(this) {
            database ?: Room.databaseBuilder(LocalApplication.getInstance(), AppDatabase::class.java, DB_NAME)
                .build().also { database = it }
        }
        return db.appWidgetInfoDao()
    }

    /** Uses [db] from now on (a test's in-memory database). */
    @JvmStatic
    fun useDatabase(db: AppDatabase) {
        // Takes effect on the next dao() call, because dao() reads the field every time.
        database = db
    }

    /**
     * A null did or domain is queried as an empty string.
     */
    suspend fun queryWidgetInfo(uid: String, did: String?, domain: String?): List<AppWidgetInfoEntity> =
        withContext(Dispatchers.IO) { dao().queryByDevice(uid, did ?: "", domain ?: "") }

    suspend fun queryWidgetInfo(uid: String, domain: String): List<AppWidgetInfoEntity> =
        withContext(Dispatchers.IO) { dao().queryByUid(uid, domain) }

    /**
     * When several rows share the widget id, the last one returned wins. The result is null when
     * there are none.
     */
    suspend fun queryWidgetInfo(appWidgetId: Int): AppWidgetInfoEntity? =
        withContext(Dispatchers.IO) { dao().queryByWidgetId(appWidgetId).lastOrNull() }

    suspend fun updateAppWidgetInfo(list: List<AppWidgetInfoEntity>) {
        // An empty list returns without switching to the IO dispatcher.
        if (list.isEmpty()) return
        withContext(Dispatchers.IO) { dao().replaceAll(list) }
    }

    /** Deletes the rows with these row ids. */
    suspend fun deleteAppWidgetId(ids: List<Int>) {
        if (ids.isEmpty()) return
        withContext(Dispatchers.IO) { dao().deleteByIds(ids) }
    }

    /** Deletes the rows of these launcher widget ids. */
    suspend fun deleteWidgets(appWidgetIds: List<Int>) {
        if (appWidgetIds.isEmpty()) return
        withContext(Dispatchers.IO) { dao().deleteByWidgetIds(appWidgetIds) }
    }

    /** Saves [entity] as the only row of its widget id. */
    suspend fun saveAppWidgetInfoAndClear(entity: AppWidgetInfoEntity) = withContext(Dispatchers.IO) {
        // Deleting first removes other rows for this widget id, so replaceAll leaves exactly this
        // one.
        dao().deleteByWidgetIds(listOf(entity.appWidgetId))
        dao().replaceAll(listOf(entity))
    }

    /**
     * An empty id list returns without querying.
     */
    suspend fun removeInfo(uid: String, appWidgetIds: List<Int>, domain: String) {
        if (appWidgetIds.isEmpty()) return
        withContext(Dispatchers.IO) { dao().deleteByUid(uid, appWidgetIds, domain) }
    }

    suspend fun clear() {
        // Deletes every row, for every account and domain.
        withContext(Dispatchers.IO) { dao().deleteAll() }
    }
}
