package android.mivaro.module.data.db

import androidx.room.Dao

/** The DAO of table appwidget_info; no query of it is made in this tree. */
@Dao
interface AppWidgetInfoDao
