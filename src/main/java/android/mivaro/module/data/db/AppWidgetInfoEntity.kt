package android.mivaro.module.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** One home-screen widget bound to a device of an account: a row of table appwidget_info. */
@Entity(tableName = "appwidget_info")
data class AppWidgetInfoEntity(
    @ColumnInfo(name = "widget_id") var appWidgetId: Int = -1,
    @ColumnInfo(name = "type") var appWidgetType: Int = -1,
    @ColumnInfo(name = "uid") var uid: String = "",
    @ColumnInfo(name = "did") var did: String = "",
    @ColumnInfo(name = "domain") var domain: String = "",
    @ColumnInfo(name = "host") var host: String = "",
    @ColumnInfo(name = "device_name") var deviceName: String = "",
    @ColumnInfo(name = "device_share") var deviceShare: Boolean = false,
    @ColumnInfo(name = "device_online") var deviceOnline: Boolean = false,
    @ColumnInfo(name = "device_imagUrl") var imageUrl: String = "",
    @ColumnInfo(name = "device_battery") var deviceBattery: Int = 0,
    @ColumnInfo(name = "device_status") var deviceStatus: Int = -1,
    @ColumnInfo(name = "support_video") var supportVideo: Boolean = false,
    @ColumnInfo(name = "video_task") var videoTask: Boolean = false,
    @ColumnInfo(name = "video_permission") var videoPermission: Boolean = false,
    @ColumnInfo(name = "support_fast_cmd") var supportFastCommand: Boolean = false,
    @ColumnInfo(name = "fast_cmd_list") var fastCommandList: String = "",
    @ColumnInfo(name = "clean_area") var cleanArea: Double = 0.0,
    @ColumnInfo(name = "clean_time") var cleanTime: Int = 0,
    @ColumnInfo(name = "category") var category: String = "",
    @ColumnInfo(name = "model") var model: String = "",
    @ColumnInfo(name = "status") var status: Int = 0,
    @ColumnInfo(name = "createTime") var createTime: Long = 0L,
    @ColumnInfo(name = "updateTime") var updateTime: Long = 0L,
    @ColumnInfo(name = "remark") var remark: String = "",
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
) {
    /** Whether the widget's "updated ... ago" chronometer runs; shown only, not stored. */
    @Ignore
    var chronometerRun: Boolean = false
}
