/*
 * Placeholder pages that each show their own class name as centred text.
 */
package com.dranerio.home.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route

/** A plain page showing its class name. */
open class ZKNamePage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // javaClass is the runtime class, so for example ZKMineFragment shows
            // "ZKMineFragment".
            text = this@ZKNamePage.javaClass.simpleName
            gravity = Gravity.CENTER
        }
}

class ZKRecommendFragment : ZKNamePage()

class ChooseFragment : ZKNamePage()

class ShopCarFragment : ZKNamePage()

@Route(path = "/Mine/mine")
class ZKMineFragment : ZKNamePage()
