/*
 * Returns the same layout resource for every item and position.
 */
package com.velvelix.driver.ui.fragment

class FixedItemLayout(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(item: Any, index: Int): Int {
        return layout
    }
}
