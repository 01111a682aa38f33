/*
 * Opens the phone dialer with the number of the service user at the holder's model position in the
 * order item.
 */
package com.velvelix.driver.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.drake.brv.BindingAdapter

class DialServUserClick(
    private val fragment: AfterSaleDetailsFragment,
    private val holder: BindingAdapter.BindingViewHolder
) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        // The number is looked up by row position, so servUsers must be in the same order as the
        // list rows.
        val phone = fragment.orderItem?.servUsers?.get(holder.modelPosition)?.phone
        intent.data = Uri.parse("tel:$phone")
        fragment.startActivity(intent)
    }
}
