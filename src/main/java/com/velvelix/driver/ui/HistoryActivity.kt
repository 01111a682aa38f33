/*
 * A titled screen for one line's history. customTitleView takes the title from the "lineName"
 * extra. onInit turns the "lineId" extra into lineId and puts a HistoryFragment into R.id.layout.
 * initViewObservable keeps the latest successful userData result in userBean, and start() is the
 * entry point that supplies both extras.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.databinding.ActivityHistoryBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.fragment.HistoryFragment
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.widget.TitleView

class HistoryActivity : ZKBaseTitleActivity<ActivityHistoryBinding, DriverModel>() {
    var lineId: Long? = null
    var lineName: String? = null
    var userBean: UserBean? = null
    var type: String = ""
    var typeInt: Int = 1
    var code: String = ""

    private var REQUEST_CODE_SCAN = 10
    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }
    /**
     * Stores the extra in lineName as well as showing it as the title.
     */
    override fun customTitleView(titleView: TitleView) {
        lineName = intent.getStringExtra("lineName")
        titleView.setTitle( lineName.toString())
        titleView.setBackground(getDrawable(R.drawable.bg_title))

    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val lineId: Long = intent.getLongExtra("lineId", 0L)
        // 0 means no line id was passed
        this.lineId = if (lineId == 0L) null else lineId
        // replace rather than add, so the container holds only this one HistoryFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout, HistoryFragment())
            .commit()
    }
    companion object {
        /**
         * lineId may be null; getLongExtra in onInit then returns its 0L default, which becomes a
         * null lineId.
         */
        fun start(context: Context, lineId: Long?,lineName: String?) {
            Intent(context, HistoryActivity::class.java).also {
                it.putExtra("lineId", lineId)
                it.putExtra("lineName", lineName)
                context.startActivity(it)
            }
        }
    }
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.let {
            observeState(
                it.userData,
            ) {
                // Only the success branch is handled, so userBean keeps its previous value until a
                // success result arrives.
                onSuccess { bean ->
                    userBean =
                        bean
                }
            }
        }
    }

}
