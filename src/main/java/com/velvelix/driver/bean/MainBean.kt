package com.velvelix.driver.bean

import android.content.Intent

/**
 * Not Parcelable, unlike the other beans; intent defaults to null.
 */
data class MainBean(
    var name: String?,
    var image: Int,
    var intent: Intent? = null
)
