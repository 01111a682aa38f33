/*
 * Returns the one layout resource it holds, whatever the item or index.
 */
package com.velvelix.driver.ui.fragment

class SameItemLayout(
    private val layout: Int
) : (Any, Int) -> Int {

    override fun invoke(item: Any, index: Int): Int {
        return layout
    }
}
