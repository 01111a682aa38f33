/*
 * Shows delivery-route customers for one date, filtered by the typed driver name, and lets the
 * user tick rows. The ticked rows are then either cancelled as substitute shifts or saved as new
 * ones, depending on a mode read from the host activity. A list refresh fetches rows from
 * DriverApi using the date view's text and the name field. It runs on resume, after a date pick,
 * on every text change and on Enter. Ticked rows are kept as adapter positions, and the complete
 * button turns them into view-model requests whose booleanData result is observed to show a toast
 * and close the activity.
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
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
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
import com.dranerio.common.widget.brv.ZKBrv
import java.time.LocalDate

/**
 * onAttach casts its activity to SubstituteShiftsActivity, so any other host throws
 * ClassCastException.
 */
class SubstituteShiftsByDriverFragment : ZKBaseFragment<FragmentSubstituteShiftsBinding, DriverModel>() {

    /**
     * Holds positions (modelPosition) of ticked rows in tick order, not ids, so entries are only
     * valid for the list currently shown; every reload or date change clears it.
     */
    private val substituteShiftsList = mutableListOf<Int>()
    /**
     * A value of 1 cancels substitute shifts and 2 saves them, and this also picks the button
     * label and the success toast; any other value makes the complete button show an error toast.
     */
    var status = 0

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Set here, before initData and initViewObservable read it for the label, the query and
        // the result message.
        status = (activity as SubstituteShiftsActivity).status
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_substitute_shifts
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment becomes visible, so the list reflects the server after
        // returning to this screen.
        val brv = requireView().findViewById<ZKBrv>(R.id.recyclerView)
        brv.page.refresh()
    }

    override fun initData() {
        super.initData()
        // The default is tomorrow in ISO yyyy-MM-dd form, the form LocalDate.parse needs when the
        // refresh builds its query.
        requireView().findViewById<TextView>(R.id.tv_end_date).text = LocalDate.now().plusDays(1).toString()
        // Only a single result set is loaded; the request takes no page argument.
        requireView().findViewById<ZKBrv>(R.id.recyclerView).page.isEnableLoadMore = false

        requireView().findViewById<MultiAutoCompleteTextView>(R.id.tv_name).hint = "请输入司机名称"
        requireView().findViewById<ZKBrv>(R.id.recyclerView).linear {
            setup {
                addType<SubstituteShiftsBean>(R.layout.item_substitute_shifts)
                onBind {
                    val mData = getModel<SubstituteShiftsBean>()
                    findView<TextView>(R.id.tvName).text = mData.purchasingInstName
                    findView<TextView>(R.id.tvAddress).text = mData.address
                    findView<TextView>(R.id.tvContact).text = mData.contact
                    findView<TextView>(R.id.tvTel).text = mData.phone
                    // Row views are reused, so the selected state is set on every bind.
                    findView<ImageButton>(R.id.ibSelect).isSelected = modelPosition in substituteShiftsList

                    // 选择按钮操作
                    findView<ImageButton>(R.id.ibSelect).singleClick {
                        // The view is toggled first and its new state then decides add or remove.
                        // For example, ticking rows 3 then 1 gives [3, 1], and unticking 3 leaves
                        // [1].
                        it.isSelected = !it.isSelected
                        val p = modelPosition
                        if (it.isSelected) {
                            substituteShiftsList.add(p)
                        } else {
                            // With an Int element this removes the value p, not the item at index
                            // p.
                            substituteShiftsList.remove(p)
                        }
                    }
                }

                // A tap anywhere on the row runs the same toggle as the select button, so both
                // paths keep the icon and the list in step.
                onClick(R.id.item) {
                    val v = findView<ImageButton>(R.id.ibSelect)
                    v.isSelected = !v.isSelected
                    val p = modelPosition
                    if (v.isSelected) {
                        substituteShiftsList.add(p)
                    } else {
                        substituteShiftsList.remove(p)
                    }
                }
            }

        }.doOnRefresh(suspendFunc = {
            getApi(DriverApi::class.java).getDeliveryRoutesList(
                requireView().findViewById<MultiAutoCompleteTextView>(R.id.tv_name).text.toString(),
                null,
                LocalDate.parse(requireView().findViewById<TextView>(R.id.tv_end_date).text.toString()),
                LocalDate.parse(requireView().findViewById<TextView>(R.id.tv_end_date).text.toString()),
                status
            )
        }) {
            // The query sends the name text, null, the end date as both start and end, and status,
            // so a single day is fetched. The selection is cleared because old positions would now
            // point at different rows.
            onSuccess {
                requireView().findViewById<ZKBrv>(R.id.recyclerView).addData(it)
                substituteShiftsList.clear()
            }

            // On failure the server message is shown and the selection is dropped as well.
            onFailed {
                ZKToastUtils.showShort(it.errorMsg)
                substituteShiftsList.clear()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_end_date).singleClick {
            // 日期选择
            Utils.showDate(mActivity, LocalDate.now().toString(), true) {
                // The refresh is only started here, and the selection is cleared straight away
                // rather than after the reply.
                requireView().findViewById<TextView>(R.id.tv_end_date).text = it
                requireView().findViewById<ZKBrv>(R.id.recyclerView).page.refresh()
                substituteShiftsList.clear()
            }
        }

        // 监听输入框, 司机名称筛选
        requireView().findViewById<MultiAutoCompleteTextView>(R.id.tv_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, including clearing the field, starts its own refresh.
            override fun afterTextChanged(s: Editable?) {
                // 刷新列表
                requireView().findViewById<ZKBrv>(R.id.recyclerView).page.refresh()
            }
        })
        // 回车键刷新列表
        requireView().findViewById<MultiAutoCompleteTextView>(R.id.tv_name).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acting only on key-up makes one Enter press refresh once. Returning true
                // consumes the key, while every other key returns false and is handled normally.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                    // 刷新列表
                    requireView().findViewById<ZKBrv>(R.id.recyclerView).page.refresh()

                    //隐藏键盘
                    val imm: InputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Flags of 0 hide the keyboard however it was opened.
                    imm.hideSoftInputFromWindow(
                        requireView().findViewById<MultiAutoCompleteTextView>(R.id.tv_name).windowToken,
                        0
                    )

                    return true
                }
                return false
            }
        })

        // For any other status the layout's own label stays.
        when (status) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvComplete).text = "取消代班"
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvComplete).text = "确定代班"
            }
        }

        requireView().findViewById<LinearLayout>(R.id.layout_complete).singleClick {
            // Nothing is sent while no row is ticked.
            if (substituteShiftsList.isEmpty()) {
                toast("请选择需要代班的客户")
                return@singleClick
            }

            when (status) {
                1 -> {
                    val ids = mutableListOf<Long>()
                    substituteShiftsList.forEach {
                        // Each position is looked up in the adapter's current models, and the bean
                        // id is converted to Long through its string form; a non-numeric id throws
                        // NumberFormatException.
                        ids.add((requireView().findViewById<ZKBrv>(R.id.recyclerView)
                            .rv.bindingAdapter.models!![it] as SubstituteShiftsBean).id.toString().toLong())
                    }

                    viewModel.deliverySubsitituteDelete(ids)
                }
                2 -> {
                    // One map is built per ticked row. For positions [2], it holds a null id, that
                    // row's routeId and purchasingInstId as Longs, its name, and the date text.
                    val customs = ArrayList<HashMap<String, Any?>>()
                    substituteShiftsList.forEach {
                        val map: HashMap<String, Any?> = hashMapOf()
                        map["id"] = null
                        map["routesId"] = (requireView().findViewById<ZKBrv>(R.id.recyclerView)
                            .rv.bindingAdapter.models!![it] as SubstituteShiftsBean).routeId.toString().toLong()
                        // This is the same date text the list was queried with, so the saved shift
                        // matches the shown day.
                        map["deliveryDate"] = requireView().findViewById<TextView>(R.id.tv_end_date).text.toString()
                        map["customId"] = (requireView().findViewById<ZKBrv>(R.id.recyclerView)
                            .rv.bindingAdapter.models!![it] as SubstituteShiftsBean).purchasingInstId.toString().toLong()
                        map["customName"] = (requireView().findViewById<ZKBrv>(R.id.recyclerView)
                            .rv.bindingAdapter.models!![it] as SubstituteShiftsBean).purchasingInstName.toString()
                        customs.add(map)
                    }

                    viewModel.deliverySubsitituteSave(customs)
                }
                else -> {
                    toast("错误")
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.apply {
            // booleanData reports the result of both delete and save, so status chooses which
            // success message appears.
            observeState(booleanData) {
                onSuccess {
                    when (status) {
                        1 -> {
                            toast("清除代班成功")
                        }

                        2 -> {
                            toast("代班成功")
                        }
                    }
                    // The activity closes after either operation succeeds; on failure the screen
                    // stays open with the selection kept, so the user can retry.
                    mActivity.finish()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }

}
