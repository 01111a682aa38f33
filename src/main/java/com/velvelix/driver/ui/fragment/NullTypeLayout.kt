package com.velvelix.driver.ui.fragment

/**
 * Returns the one given layout id, whatever the model or position.
 */
internal class NullTypeLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = layout
}
