/*
 * Search screen that shows search history as chips. History arrives from the activity-scoped
 * ZKSearchViewModel through the historyListFlow LiveData. Each emission is stored in MMKV under
 * MMKV_Search_Tag and rebuilds the chip group. A chip close click sends its tag back to
 * removeHistoryContent, so the displayed chips change only when the observer receives a new list.
 */
package com.dranerio.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.myapplication.ZKMmkvUtils
import com.google.android.material.transition.MaterialSharedAxis
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.utils.getDp
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.core.log.ZKLog
import com.dranerio.home.BR
import com.dranerio.home.R
import com.dranerio.home.databinding.FragmentZkSearchBinding
import com.dranerio.home.ui.activity.MMKV_Search_Tag
import com.dranerio.home.ui.viewmodel.ZKSearchViewModel
import com.dranerio.home.widget.addItems
import com.dranerio.home.widget.chipConfig

class ZKSearchFragment : ZKBaseFragment<FragmentZkSearchBinding, ZKSearchViewModel>() {
    val mViewModel by activityViewModels<ZKSearchViewModel>()
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_zk_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZKLog.w(" {this = $this}")
        // MaterialSharedAxis on Y with forward true for exit and false for reenter makes leaving
        // and returning animate in opposite directions.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
    }

    override fun initViewModel(): ZKSearchViewModel {
        return mViewModel
    }

    override fun onCreateObserver() {
        ZKLog.w("onCreateObserver")
        // Removing this owner's observers first stops a repeated onCreateObserver call from
        // registering a second callback that would rebuild the chips twice per emission.
        viewModel.historyListFlow.removeObservers(this)
        viewModel.historyListFlow.observe(this) { list ->
            ZKLog.i("接受到历史数据" + list + "  {this = " + this + "}")
            ZKMmkvUtils.putList(MMKV_Search_Tag, list.toMutableList())
            // Clearing before addItems makes the group mirror the list exactly; an empty list
            // leaves it cleared and hidden.
            binding.chipGroup.removeAllViews()
            binding.chipGroup.addItems(list)
            binding.chipGroup.setVisible(list.isNotEmpty())
        }
    }

    override fun initData() {
        binding.apply {
            tvHistory.setOnClickListener {
            }
            homeImageview2.singleClick {
            }
            // A long press clears only the chip views; the view model list and the MMKV copy stay
            // as they are, so the next emission brings the chips back.
            homeImageview2.setOnLongClickListener {
                chipGroup.removeAllViews()
                true
            }
            // Both listeners read the clicked chip's tag via toString(), so a null tag becomes the
            // text "null".
            chipGroup.chipConfig {
                this.setMaxWidth(getDp(150))
                this.setOnClickListener {
                    toast(it.tag.toString())
                }
                this.setOnCloseIconClickListener {
                    // The chip is not removed here; the view changes only when historyListFlow
                    // emits again.
                    mViewModel.removeHistoryContent(it.tag.toString())

                }

            }
        }
    }
}
