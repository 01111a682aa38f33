package com.velvelix.driver.ui.fragment

/**
 * Layout picker that returns the same layout resource for every model and position.
 */
internal class InterfaceTypeLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = layout
}
