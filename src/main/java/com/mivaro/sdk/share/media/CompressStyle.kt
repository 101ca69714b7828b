package com.mivaro.sdk.share.media

/**
 * How a share image is brought down to size.
 */
enum class CompressStyle {
    /**
     * SCALE is the only value, so a when over this enum needs one branch.
     */
    SCALE
}
