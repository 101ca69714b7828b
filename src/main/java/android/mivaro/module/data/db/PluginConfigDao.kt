/*
 * Saves, looks up and deletes plug-in config rows by name. Name is the table's primary key, so
 * each call touches at most one row.
 */
package android.mivaro.module.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Reads and writes plugin_config; each call has a suspending and a blocking form. */
@Dao
interface PluginConfigDao {
    /**
     * With REPLACE, saving a name that is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceConfig(pluginConfig: PluginConfigEntity)

    /**
     * Returns the number of rows deleted, either 0 or 1.
     */
    @Query("delete from plugin_config where name = :pluginName")
    suspend fun removePluginConfig(pluginName: String): Int

    /**
     * Null when no row has that name.
     */
    @Query("select * from plugin_config where name = :pluginName")
    suspend fun queryConfig(pluginName: String): PluginConfigEntity?

    @Query("select * from plugin_config where name = :pluginName")
    fun queryConfigSync(pluginName: String): PluginConfigEntity?

    @Query("delete from plugin_config where name = :pluginName")
    fun removePluginConfigSync(pluginName: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceConfigSync(pluginConfig: PluginConfigEntity)
}
