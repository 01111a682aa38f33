/*
 * Pairs a name and an image id with an optional Intent, which is null by default.
 */
package com.velvelix.driver.bean

import android.content.Intent

data class MainBean(
    var name: String?,
    var image: Int,
    var intent: Intent? = null
)
