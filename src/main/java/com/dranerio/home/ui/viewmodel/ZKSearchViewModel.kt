/*
 * Keeps a search history that is loaded from MMKV storage when the view model is created and
 * republished as a fresh list after each change. searchRequest emits the query on a shared flow
 * and then moves it to the front of the history, while removeHistoryContent drops one entry.
 */
package com.dranerio.home.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.myapplication.ZKMmkvUtils
import com.google.gson.reflect.TypeToken
import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.widget.ZKSearchView
import com.dranerio.core.log.ZKLog
import com.dranerio.home.ui.activity.MMKV_Search_Tag
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ZKSearchViewModel : ZKBaseViewModel<ZKBaseModel>() {
    /**
     * Buffers one extra pending query; if collectors lag, the older pending query is dropped, so
     * tryEmit never suspends.
     */
    val historyContentFlow = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val historyListFlow = MutableLiveData<MutableList<String>>()

    /**
     * Falls back to an empty list when nothing is stored, so later calls find a list present.
     */
    init {
        ZKMmkvUtils.getList<String>(
            MMKV_Search_Tag,
            object : TypeToken<MutableList<String>>() {}.type
        )
            ?.toMutableList()
            ?.let {
                historyListFlow.value = it
            }
            ?: run {
                historyListFlow.value = mutableListOf()
            }
    }

    fun setSearchTextFlow(zkSearchView: ZKSearchView) {
        viewModelScope.launch {
        }

    }

    fun searchRequest(content: String) {
        historyContentFlow.tryEmit(content)
        historyListFlow.value?.apply {
//                        删除内容
            if (contains(
                    content
                )
            ) remove(content)

//            size最大10  移除最后一个   按照顺序add 在 index = 0
            if (size >= 10) removeLast()
            add(0, content)

        }!!.toMutableList().let {
            // Publishing a copy instead of the edited list gives observers a new instance.
            historyListFlow.value = it
        }
    }

    fun removeHistoryContent(tag: String) {
        // Edits the current list in place, then publishes a copy, as searchRequest does.
        historyListFlow.value?.also {
            it.remove(tag)
        }!!.toMutableList().let {
//                历史记录移除字符串
            ZKLog.i("tag=" + tag + " 删除之前 " + historyListFlow.value + " 之后 " + it);
            historyListFlow.value = it
        }
    }

}
