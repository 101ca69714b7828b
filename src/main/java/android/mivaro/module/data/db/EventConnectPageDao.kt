package android.mivaro.module.data.db

import androidx.room.Dao

/** The DAO of table event_page_connect; no query of it is made in this tree. */
@Dao
interface EventConnectPageDao
