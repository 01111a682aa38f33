/*
 * Drives the driver's home screen: a day chosen with a picker or previous/next buttons fills a
 * grid of pending tasks per line, beside grids of history task counts, exception order counts and
 * two fixed evaluation shortcuts. Each paged grid loads one page through doOnRefresh, and the task
 * and history grids put a summed summary item before the server's lines. Date changes and resumes
 * also ask the view model for that day's substitute shifts. The observer turns the result into a
 * trailing task item and refreshes the task grid. The text of tv_start_date is the shared state,
 * parsed as an ISO date wherever a day is needed.
 */
package com.velvelix.driver.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.BR
import com.velvelix.driver.MainActivity
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.LineBean
import com.velvelix.driver.bean.MainBean
import com.velvelix.driver.bean.UserInfoBean
import com.velvelix.driver.databinding.FragmentMainBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.AssessmentOrderStatisticsActivity
import com.velvelix.driver.ui.AssessmentStatisticsActivity
import com.velvelix.driver.ui.ExceptionActivity
import com.velvelix.driver.ui.HistoryActivity
import com.velvelix.driver.ui.SSTaskActivity
import com.velvelix.driver.ui.SubstituteShiftsActivity
import com.velvelix.driver.ui.TaskActivity
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.ext.observeState
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.getDrawable
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.visible
import kotlinx.android.synthetic.main.fragment_main.*
import java.time.LocalDate

class MainFragment : ZKBaseFragment<FragmentMainBinding, DriverModel>() {

    companion object {

        /**
         * Launches MainActivity with no extras; this fragment is not created here.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    //登录用户信息
    var userBean = ZKMmkvUtils.getUserBean(UserInfoBean::class.java)

    var type: String = ""

    //代班列表
    var substituteShiftsList = arrayListOf<String>()
    override fun initVariableId(): Int {
        return BR.viewModel

    }

    /**
     * History and exception grids reload directly on resume, but the task grid is not refreshed
     * here. Reloading substitute shifts for the shown day ends with the observer refreshing it, on
     * success or failure. Nothing reloads when the date text is empty.
     */
    override fun onResume() {
        super.onResume()
        mainRecyclerViewHistory.page.refresh()
        mainRecyclerViewException.page.refresh()
        val dateText = tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }
        dateText?.let {
            val startDate = LocalDate.parse(it)
            viewModel.waitTasksSubsititute(startDate)
        }
    }

    override fun initData() {
        super.initData()
        // Starts on today's date. LocalDate.toString gives ISO yyyy-MM-dd, the form every
        // LocalDate.parse below reads back.
        tv_start_date.text = "${LocalDate.now()}"
        layoutDate.singleClick {
            // An empty date is first reset to today and reloaded, so the picker below opens on a
            // valid date.
            if (tv_start_date.text.isNullOrEmpty()) {
                tv_start_date.text = "${LocalDate.now()}"
                mainRecyclerViewTask.page.refresh()
                val dateText = tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }
                dateText?.let {
                    val startDate = LocalDate.parse(it)
                    viewModel.waitTasksSubsititute(startDate)
                }

            }

            // The picked text replaces the date and is parsed straight away for the substitute
            // request, so it must be in ISO form or parsing throws. The task grid is refreshed now
            // and again when the substitute result arrives.
            Utils.showDate(mActivity, tv_start_date.text.toString(), null) {
                tv_start_date.text = it
                mainRecyclerViewTask.page.refresh()
                val dateText = tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }
                dateText?.let {
                    val startDate = LocalDate.parse(it)
                    viewModel.waitTasksSubsititute(startDate)
                }
            }
        }

        // Moves one day forward. LocalDate.plusDays rolls over months and years, so the last day
        // of a month becomes the first day of the next.
        btnAfterDay.singleClick {
            tv_start_date.text = "${tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }?.let {
                LocalDate.parse(it).plusDays(1)
            }}"
            mainRecyclerViewTask.page.refresh()
            val dateText = tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }
            dateText?.let {
                val startDate = LocalDate.parse(it)
                viewModel.waitTasksSubsititute(startDate)
            }
        }

        // Same steps as the next-day button, with plusDays(-1) moving one day back.
        btnPreDay.singleClick {
            tv_start_date.text = "${tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }?.let {
                LocalDate.parse(it).plusDays(-1)
            }}"
            mainRecyclerViewTask.page.refresh()
            val dateText = tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() }
            dateText?.let {
                val startDate = LocalDate.parse(it)
                viewModel.waitTasksSubsititute(startDate)
            }
        }

        // All three paged grids show the same empty layout when a load returns no items.
        mainRecyclerViewTask.page.setEmptyLayout(R.layout.layout_main_on_empty)
        mainRecyclerViewHistory.page.setEmptyLayout(R.layout.layout_main_on_empty)
        mainRecyclerViewException.page.setEmptyLayout(R.layout.layout_main_on_empty)

        //当日运营模块任务数
        mainRecyclerViewTask.grid(2, 1, false, false) {
            // Two-column vertical grid with scrolling off. Each cell is one LineBean showing the
            // line name and its task count.
            setup {
                addType<LineBean>(R.layout.item_manament_0)
                onBind {
                    val tvDesignation = findView<TextView>(R.id.tvDesignation)
                    val tvTaskNum = findView<TextView>(R.id.tvTaskNum)
                    val item = findView<ConstraintLayout>(R.id.item)
                    val model = getModel<LineBean>()
                    tvDesignation.text = model.lineName
                    tvTaskNum.text = model.tasks.toString()
                    item.background = getDrawable(R.drawable.bg_task)
                }
                onClick(R.id.item) {
                    val model = getModel<LineBean>()
                    // The last position opens the substitute task screen only while a substitute
                    // entry exists, because onSuccess appends it last. For example, lines A and B
                    // plus a substitute entry give [全部任务, A, B, 代班订单] with lastIndex 3, so a tap
                    // on 3 opens SSTaskActivity with the collected customer ids. Without a
                    // substitute entry, the last cell is an ordinary line.
                    if (mainRecyclerViewTask.rv.bindingAdapter.models?.lastIndex == modelPosition) {
                        if (substituteShiftsLine.isNullOrEmpty()) {
                            TaskActivity.start(mActivity,
                                model.lineId,
                                model.lineName,
                                tv_start_date.text.toString())

                        } else {
                            SSTaskActivity.start(mActivity,
                                this@MainFragment.substituteShiftsList,
                                tv_start_date.text.toString())


                        }
                    } else {
                        // Ordinary lines and the summary item, whose lineId is null, open
                        // TaskActivity for the shown day.
                        TaskActivity.start(mActivity,
                            model.lineId,
                            model.lineName,
                            tv_start_date.text.toString())


                    }

                }
            }
        }.doOnRefresh(suspendFunc = {
            getApi<DriverApi>().waitTasks(LocalDate.now().let {
                LocalDate.parse(tv_start_date.text.toString().takeUnless { it.isNullOrEmpty() })
            })
        }, block = {
            onSuccess {
                // managementTaskLine holds one shared LineBean that is changed in place, so its
                // count is reset to 0 before summing; otherwise totals would grow on each refresh.
                // Lines with 3 and 5 tasks give a summary of 8.
                managementTaskLine[0].tasks = 0
                it.forEach {
                    managementTaskLine[0].tasks = managementTaskLine[0].tasks?.plus(it.tasks!!)
                }
                // Order matters: the summed "全部任务" entry first, then the per-line items, then the
                // substitute entry last, which the click handler relies on. One addData: a first
                // page replaces the list.
                mainRecyclerViewTask.addData(managementTaskLine + it + substituteShiftsLine.orEmpty())
            }
            onFailed {
                // A failed load only shows the server's message; this block adds nothing to the
                // list.
                ZKToastUtils.showShort(it.errorMsg)
            }
        })
        // 查询历史任务列表
        mainRecyclerViewHistory.grid(2, 1, false, false) {
            // History grid: the same two-column cell layout, a request that does not depend on the
            // shown date, and a history background.
            setup {
                addType<LineBean>(R.layout.item_manament_0)
                onBind {
                    val tvDesignation = findView<TextView>(R.id.tvDesignation)
                    val tvTaskNum = findView<TextView>(R.id.tvTaskNum)
                    val item = findView<ConstraintLayout>(R.id.item)
                    val model = getModel<LineBean>()
                    tvDesignation.text = model.lineName
                    tvTaskNum.text = model.tasks.toString()
                    item.background = getDrawable(R.drawable.bg_history)
                }
                onClick(R.id.item) {
                    val model = getModel<LineBean>()
                    // The summary item passes a null lineId to HistoryActivity.
                    HistoryActivity.start(mActivity, model.lineId, model.lineName)
                }
            }
        }.doOnRefresh(suspendFunc = {
            getApi<DriverApi>().historyTasks()
        }, block = {
            onSuccess {
                // Resets and then sums the shared summary LineBean, as in the task grid; no
                // substitute entry is added here.
                managementHistoryLine[0].tasks = 0
                it.forEach {
                    managementHistoryLine[0].tasks = managementHistoryLine[0].tasks?.plus(it.tasks!!)
                }
                mainRecyclerViewHistory.addData(managementHistoryLine + it)
            }
            onFailed {
                ZKToastUtils.showShort(it.errorMsg)
            }
        })

        //查询异常不同类型的订单数量
        mainRecyclerViewException.grid(3, 1, false, false) {
            // Three columns, one per exception category; each cell's count comes from a separate
            // list matched by position.
            setup {
                addType<MainBean>(R.layout.item_manament_1)
                onBind {
                    val tvDesignation = findView<TextView>(R.id.tvDesignation)
                    val ivImage = findView<ImageView>(R.id.ivImage)
                    val tvTaskNum = findView<View>(R.id.tvTaskNum)
                    val model = getModel<MainBean>()
                    // Counts are read by modelPosition, so ListExceptionTasks needs an entry for
                    // every item in managementListException. A zero hides the badge; any other
                    // value shows it.
                    if (ListExceptionTasks[modelPosition] == 0) {
                        tvTaskNum.gone()
                    } else {
                        findView<TextView>(R.id.tvTaskNum).text =
                            ListExceptionTasks[modelPosition].toString()
                        tvTaskNum.visible()


                    }
                    tvDesignation.text = model.name
                    // Loads the icon through the RecyclerView's own resources.
                    ivImage.setImageDrawable(this@grid.resources.getDrawable(model.image, null))
                }
                onClick(R.id.item) {
                    // Passes the tapped position as text, "0" to "2", following the order of
                    // managementListException.
                    ExceptionActivity.start(mActivity, modelPosition.toString())
                }

            }
        }.doOnRefresh(suspendFunc = {
            getApi<DriverApi>().exceptionOrderItem()
        }, block = {
            onSuccess {
                // The counts are stored before addData, so binding the entries reads the new
                // values. The server list is never shown itself; only the three local entries are.
                ListExceptionTasks = it
                mainRecyclerViewException.addData(managementListException)
            }
            onFailed {
                ZKToastUtils.showShort(it.errorMsg)
            }
        })

        //模块评价
        mainRecyclerViewEvaluate.grid(2).setup {
            // The evaluation grid is static: two models are set once, with no paging or refresh,
            // and no count badge.
            addType<MainBean>(R.layout.item_manament_1)
            onBind {
                val model = getModel<MainBean>()
                findView<TextView>(R.id.tvDesignation).text = model.name
                findView<ImageView>(R.id.ivImage).setImageResource(model.image)
                findView<View>(R.id.tvTaskNum).setVisible(false)
            }
            onClick(R.id.item) {
                val model = getModel<MainBean>()
                // Each entry carries a ready Intent built below with activity!! and the stored
                // user's id, so the fragment must be attached when this setup runs.
                model.intent?.let { startActivity(it) }
            }
        }.models = mutableListOf(
            MainBean("我的绩效",
                R.mipmap.evaluate_assess_icon,
                AssessmentStatisticsActivity.newIntent(activity!!, "我的绩效", userBean.id)),
            MainBean("我的配送明细",
                R.mipmap.evaluate_wages_icon,
                AssessmentOrderStatisticsActivity.newIntent(activity!!,
                    "我的配送明细",
                    longArrayOf(userBean.id)))
        )

        // Both buttons open SubstituteShiftsActivity and differ only by the int argument passed.
        layoutSubstituteShifts.singleClick {
            SubstituteShiftsActivity.start(mActivity, 2)
        }

        layoutRemove.singleClick {
            SubstituteShiftsActivity.start(mActivity, 1)
        }
        // Asks for camera and storage-read permissions with request code 0 during setup.
        requestPermission(listOf(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE),
            0)

        // Load-more is off, so each list loads a single page and every refresh rebuilds it.
        mainRecyclerViewException.page.enableLoadMore = false
        mainRecyclerViewHistory.page.enableLoadMore = false
        mainRecyclerViewTask.page.enableLoadMore = false

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A null view model skips observation, and the substitute entry then never appears.
        viewModel?.let {
            // A failure drops the substitute entry, as the date it was loaded for may no longer be shown.
            observeState(it.substituteShiftsLineData) {
                onSuccess {
                    // An empty result removes the trailing substitute entry and reloads the task
                    // grid without it.
                    if (it.isEmpty()) {
                        substituteShiftsLine = null
                        mainRecyclerViewTask.page.refresh()
                        return@onSuccess
                    }
                    // Each record adds its customer id for SSTaskActivity and its tasks to one
                    // total. For example, records with 2 and 4 tasks give one entry of 6.
                    var tasks = 0
                    // The id list is cleared first, so ids from an earlier day do not carry over.
                    substituteShiftsList.clear()
                    it.forEach {
                        substituteShiftsList.add(it.coustomerId.toString())
                        tasks += it.tasks
                    }
                    // A single synthetic LineBean with lineId 0; the task grid's next successful
                    // load appends it after the server lines.
                    substituteShiftsLine = listOf(LineBean("代班订单", tasks, 0))
                    mainRecyclerViewTask.page.refresh()
                }
                onFailed {
                    substituteShiftsLine = null
                    mainRecyclerViewTask.page.refresh()
                }
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ):
            Int {
        // Layout for this fragment; its views are reached through the synthetic fragment_main
        // imports.
        return R.layout.fragment_main
    }
    //运营模块 今日待办订单
    var managementTaskLine = listOf(
        LineBean("全部任务", 0, null)
    )
    /**
     * Null or empty means there is no substitute entry. When set, it is appended last to the task
     * grid and changes what a tap on the last cell opens.
     */
    var substituteShiftsLine: List<LineBean>? = null
    /**
     * Summary item for the history grid; its count is rebuilt in place on each history refresh.
     */
    var managementHistoryLine = listOf(
        LineBean("全部任务", 0, null)
    )

    //各类异常订单数量
    private var ListExceptionTasks = listOf<Int>(0, 0, 0)

    //质量方面 异常订单列表
    var managementListException = listOf(
        MainBean("待处理异常", R.mipmap.ic_unhandled_exceptions,),
        MainBean("待划分责任", R.mipmap.ic_unattributable_exceptions,),
        MainBean("已处理异常", R.mipmap.ic_handled_exceptions, )
    )

}
