package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** The installed config of one plug-in, keyed by its name (table plugin_config). */
@Entity(tableName = "plugin_config", indices = [Index("name")])
data class PluginConfigEntity(
    @PrimaryKey @ColumnInfo(name = "name") val pluginName: String,
    @ColumnInfo(name = "version") val pluginVersion: Int,
    @ColumnInfo(name = "path") val pluginPath: String,
    @ColumnInfo(name = "length") val pluginLength: Long,
    @ColumnInfo(name = "md5") val pluginMd5: String
)
