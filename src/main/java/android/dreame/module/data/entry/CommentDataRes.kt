package android.dreame.module.data.entry

/** A ticket's comments as the comment list returns them; status 0 is an open ticket that takes more comments. */
data class CommentDataRes(
    val status: Int? = null,
    val threads: List<CommentRes>? = null,
)
