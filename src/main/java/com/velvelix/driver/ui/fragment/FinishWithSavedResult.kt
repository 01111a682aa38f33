/*
 * Reports a successful save. It shows a short toast, sets RESULT_OK with an isSave extra of true
 * on the host activity, and finishes that activity so the caller can read the flag.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.content.Intent
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.utils.toast

class FinishWithSavedResult(
    private val fragment: ZKBaseFragment<*, *>
) : (Boolean) -> Unit {

    override fun invoke(saved: Boolean) {
        toast("已保存")
        val returnIntent = Intent()
        returnIntent.putExtra("isSave", true)
        fragment.mActivity.setResult(Activity.RESULT_OK, returnIntent)
        fragment.mActivity.finish()
    }
}
