package com.mivaro.smartlife.ui.adapter

/** One picture shown by [FeedbackImageAdapter]. */
data class FeedbackImageItem(val imageUrl: String?)
