package android.dreame.module.data.entry

/** A device of the account as the feedback screens name it: the device-list record [DeviceModel]. */
typealias Device = DeviceModel
