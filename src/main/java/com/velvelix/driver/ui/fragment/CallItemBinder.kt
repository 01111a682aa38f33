/*
 * Binds one contact row for the order's service users. The name view shows the name and phone
 * separated by a space; for example, name "A" and phone "123" display as "A 123". A click on the
 * call view runs DialServUserClick with the same holder, so the number dialed is the one for that
 * row.
 */
package com.velvelix.driver.ui.fragment

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.velvelix.driver.R
import com.velvelix.driver.bean.UserBean
import com.dranerio.common.utils.singleClick

class CallItemBinder(
    private val fragment: AfterSaleDetailsFragment
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tv_name).text = String.format(
            "%s %s",
            holder.getModel<UserBean>().name,
            holder.getModel<UserBean>().phone
        )
        View.inflate(fragment.mActivity, R.layout.item_call, null)
            .findViewById<TextView>(R.id.tv_name).text = String.format(
            "%s %s",
            holder.getModel<UserBean>().name,
            holder.getModel<UserBean>().phone
        )
        holder.findView<TextView>(R.id.tv_call).singleClick {
            DialServUserClick(fragment, holder).invoke(it)
        }
    }
}
