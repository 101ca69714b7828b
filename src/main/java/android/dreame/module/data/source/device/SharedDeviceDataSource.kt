package android.dreame.module.data.source.device

/** The signed-in account's device list (one shared instance). */
object SharedDeviceDataSource : DeviceDataSource()
