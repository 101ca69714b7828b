package android.mivaro.module.data.db

import androidx.room.Dao

/** The DAO of table plugin_info; no query of it is made in this tree. */
@Dao
interface PluginInfoDao
