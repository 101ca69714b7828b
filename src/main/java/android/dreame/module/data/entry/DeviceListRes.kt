package android.dreame.module.data.entry

/** One page of the account's device list as the device-list call returns it: page.records. */
data class DeviceListRes(val page: Page? = null) {
    /**
     * records may be null as well as page; check both before iterating.
     */
    data class Page(val records: List<DeviceModel>? = null)
}
