/*
 * Lists customers' delivery routes for one chosen date and a name filter, lets the user tick rows,
 * and submits the ticked rows as a delete or a save request, chosen by the status copied from the
 * host activity. Each reload calls getDeliveryRoutesList with the name text, the date text as both
 * range ends, and status. Ticks are kept as list positions in substituteShiftsList and are mapped
 * back to beans through bindingAdapter.models at submit time. The view model reports the outcome
 * through booleanData, and a success closes the activity.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.SubstituteShiftsBean
import com.velvelix.driver.databinding.FragmentSubstituteShiftsBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.SubstituteShiftsActivity
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.ext.observeState
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import kotlinx.android.synthetic.main.fragment_substitute_shifts.*
import java.time.LocalDate

public class SubstituteShiftsByClientFragment : ZKBaseFragment<FragmentSubstituteShiftsBinding, DriverModel>() {
    /**
     * Positions only match the list they were taken from, so the load callbacks and the date
     * picker clear this list.
     */
    val substituteShiftsList: MutableList<Int> = mutableListOf()//已选中的列表位置
    /**
     * Chooses the query filter, the button label, which view model call runs and the success
     * toast; any value other than 1 or 2 reaches the else branch of the submit handler.
     */
    var status = 0//1取消代班 2确定代班

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be a SubstituteShiftsActivity, or this cast throws. Status is copied here
        // because initData reads it for the label and the query.
        status = ((activity as SubstituteShiftsActivity).status)
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_substitute_shifts
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the fragment returns to the foreground, so the list is fetched again
        // after the user comes back to it.
        recyclerView.page.refresh()
    }

    override fun initData() {
        super.initData()
        // Defaults to tomorrow, in the ISO form that LocalDate.parse reads back when the query is
        // built.
        tv_end_date.text = LocalDate.now().plusDays(1).toString()
        // Only pull-to-refresh is used, so each request must return the whole list in one page.
        recyclerView.page.enableLoadMore = false

        tv_name.hint = "请输入客户名称"
        // 列表+下拉刷新
        recyclerView.linear {
            setup {
                addType<SubstituteShiftsBean>(R.layout.item_substitute_shifts)
                onBind {
                    val model = getModel<SubstituteShiftsBean>()
                    findView<TextView>(R.id.tvName).text = model.purchasingInstName
                    findView<TextView>(R.id.tvAddress).text = model.address
                    findView<TextView>(R.id.tvContact).text = model.contact
                    findView<TextView>(R.id.tvTel).text = model.phone
                    // Every bind shows whether substituteShiftsList holds this row, as views are
                    // reused.
                    findView<ImageButton>(R.id.ibSelect).isSelected = modelPosition in substituteShiftsList
                    // The button's own click flips its selected state and then adds or removes
                    // this row's position to match.
                    findView<ImageButton>(R.id.ibSelect).singleClick {
                        it.isSelected = !it.isSelected
                        if (it.isSelected) {
                            substituteShiftsList.add(modelPosition)
                        } else {
                            substituteShiftsList.remove(modelPosition)
                        }
                    }
                }
                // A tap anywhere on the row runs the same toggle as the button, so the view state
                // and substituteShiftsList stay in step on both paths.
                onClick(R.id.item) {
                    findView<ImageButton>(R.id.ibSelect).isSelected = !findView<ImageButton>(R.id.ibSelect).isSelected
                    if (findView<ImageButton>(R.id.ibSelect).isSelected) {
                        substituteShiftsList.add(modelPosition)
                    } else {
                        substituteShiftsList.remove(modelPosition)
                    }
                }
            }
        }.doOnRefresh(
                suspendFunc = {
                    getApi<DriverApi>().getDeliveryRoutesList(null, tv_name.text.toString(), LocalDate.parse(tv_end_date.text.toString()), LocalDate.parse(tv_end_date.text.toString()), status)
                },
                {
                    // The clear runs after every load, whether it succeeds or fails, so no
                    // position from an earlier list survives.
                    onSuccess {
                        recyclerView.addData(it)
                        //切换的时候清除已选列表
                        substituteShiftsList.clear()
                    }
                    onFailed {
                        ZKToastUtils.showShort(it.errorMsg)
                        //切换的时候清除已选列表
                        substituteShiftsList.clear()
                    }
                }
        )

        // The picked date replaces the text that the query reads as both start and end date, and
        // the list then reloads for that single day.
        tv_end_date.singleClick { view ->
            Utils.showDate(mActivity,LocalDate.now().toString(),true){
                tv_end_date.text = it
                recyclerView.page.refresh()
                //切换的时候清除已选列表
                substituteShiftsList.clear()
            }
        }
        tv_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any change to the name text reloads the list, so typing a word sends one query per
            // character.
            override fun afterTextChanged(s: Editable?) {
                recyclerView.page.refresh()
            }
        })
        tv_name.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-up event is handled, so one press of Enter refreshes once.
                // Returning true consumes it, so the field does not also process the Enter key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    //回车时刷新并收起软键盘
                    recyclerView.page.refresh()
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(tv_name.windowToken, 0)
                    return true
                }
                return false
            }
        })

        // The label is set once from status; any other value leaves the text from the layout.
        when (status) {
            1 -> {
                tvComplete.text = "取消代班"
            }
            2 -> {
                tvComplete.text = "确定代班"
            }
        }

        layout_complete.singleClick {

            // Nothing is sent while no row is ticked; the user only sees a toast.
            if (substituteShiftsList.isEmpty()){
                toast("请选择需要代班的客户")
                return@singleClick
            }
            when (status) {
                //取消代班
                1 -> {
                    // For cancel, each ticked position is looked up in the adapter's models, and
                    // the bean's id is turned into a Long through its string form. The ids are
                    // then sent together to deliverySubsitituteDelete.
                    val mapDeliverySubsitituteList: MutableList<Long> = ArrayList()//传参转换
                    substituteShiftsList.forEach { selectIndex ->
                        mapDeliverySubsitituteList.add((recyclerView.rv.bindingAdapter.models!![selectIndex] as SubstituteShiftsBean).id.toString().toLong())
                    }
                    viewModel.deliverySubsitituteDelete(mapDeliverySubsitituteList)
                }
                //确定代班
                2 -> {
                    // For confirm, each ticked row becomes one map with a null id, the route id,
                    // the displayed date, and the customer id and name. For example, three ticked
                    // rows give three maps that all share the same deliveryDate.
                    val mapDeliverySubsitituteList: MutableList<HashMap<String, Any?>> = ArrayList()//传参转换
                    substituteShiftsList.forEach { selectIndex ->

                        var map: HashMap<String, Any?> = HashMap()
                        map["id"] = null
                        map["routesId"] = (recyclerView.rv.bindingAdapter.models!![selectIndex] as SubstituteShiftsBean).routeId.toString().toLong()
                        map["deliveryDate"] =tv_end_date.text.toString()
                        map["customId"] = (recyclerView.rv.bindingAdapter.models!![selectIndex] as SubstituteShiftsBean).purchasingInstId.toString().toLong()
                        map["customName"] = (recyclerView.rv.bindingAdapter.models!![selectIndex] as SubstituteShiftsBean).purchasingInstName.toString()
                        mapDeliverySubsitituteList.add(map)
                    }
                    viewModel.deliverySubsitituteSave(mapDeliverySubsitituteList)
                }
                else -> toast("错误")
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.apply {
            // On success the fragment shows the toast that matches status and closes the host
            // activity. On failure it shows the error and stays open, with the ticked rows kept.
            observeState(booleanData) {
                onSuccess {
                    when (status) {
                        //取消代班
                        1 -> {
                            toast("清除代班成功")
                        }
                        //确定代班
                        2 -> {
                            toast("代班成功")
                        }
                    }
                    mActivity.finish()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }
}
