package android.dreame.module.data.entry

/** One comment of a ticket: its author (isAgent for customer service), text, time (epoch ms) and attachment urls. */
data class CommentRes(
    val nickName: String? = null,
    val isAgent: Boolean? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val images: List<String>? = null,
    val videos: List<String>? = null,
)
