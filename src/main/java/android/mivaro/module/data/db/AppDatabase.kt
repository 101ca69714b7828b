package android.mivaro.module.data.db

import androidx.room.RoomDatabase

/**
 * The app's local database (schema version 9): plug-in packages and their configs, home-screen
 * widgets, and the event pages kept for tracking. AppDatabase_Impl holds the schema; build it with
 * Room.databaseBuilder(context, AppDatabase::class.java, name).
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements these accessors on the built database.
     */
    abstract fun eventConnectPageDao(): EventConnectPageDao
    abstract fun eventCommonPaeDao(): EventCommonPaeDao
    abstract fun pluginInfoDao(): PluginInfoDao
    abstract fun pluginConfigDao(): PluginConfigDao
    abstract fun appWidgetInfoDao(): AppWidgetInfoDao
}
