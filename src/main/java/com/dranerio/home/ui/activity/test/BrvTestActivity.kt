/*
 * Test screen that sets up a ZKBrv list with a linear layout and the MultiTypeSetup item types and
 * turns on singleMode paging. It then shows loading; a refresh shows content on success and the
 * error state on failure.
 */
package com.dranerio.home.ui.activity.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.utils.setup
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.widget.brv.ZKBrv
import com.dranerio.home.R

class BrvTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brv_test)
        initView()
    }
    private  fun initView(){
        val brv=findViewById<ZKBrv>(R.id.brv)
       brv.linear  {
           setup(MultiTypeSetup)
       }
            .pageSetup {
           singleMode = true
       }.doOnRefresh({
           brv.showContent()
       }, {
           brv.showError(it)
       }).showLoading()
    }
}
