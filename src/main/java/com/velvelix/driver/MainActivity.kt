/*
 * Hosts the two-tab home screen (MainFragment and UserFragment) in a ViewPager with a
 * MagicIndicator tab bar, and keeps the shared TitleView's text in step with the selected tab. It
 * also runs a two-step QR login: a scan result starting with "001" calls setQRScaned, and the next
 * successful booleanData result calls acceptQRLogin, with typeInt tracking the step. Every
 * onResume checks a version endpoint on a background thread and opens a forced update dialog when
 * the server's version number is higher than the installed one. A "退出" event on LiveEventBus logs
 * the user out and returns to LoginActivity.
 */
package com.velvelix.driver

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.myapplication.ZKMmkvUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velvelix.driver.bean.MainBean
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.bean.VersionOutputModel
import com.velvelix.driver.bean.VersionResponse
import com.velvelix.driver.databinding.ActivityMain2Binding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.LoginActivity
import com.velvelix.driver.ui.fragment.MainFragment
import com.velvelix.driver.ui.fragment.UserFragment
import com.velvelix.driver.utils.MD5Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.widget.TitleView
import java.io.File
import kotlin.concurrent.thread
import listener.Md5CheckResultListener
import model.UiConfig
import model.UpdateConfig
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import okhttp3.OkHttpClient
import okhttp3.Request
import update.UpdateAppUtils

/**
 * 主页
 */

class MainActivity : ZKBaseTitleActivity<ActivityMain2Binding, DriverModel>() {

    /**
     * Set in customTitleView and read by the tab listener, so the title follows the selected tab.
     */
    var m_titleView: TitleView? = null

    /**
     * Filled by the userData observer; its account is mixed into both QR login signatures.
     */
    var userBean:UserBean? = null

    private var REQUEST_CODE_SCAN = 10

    /**
     * QR login step: 1 means the next successful booleanData result should send acceptQRLogin, and
     * 2 means that call has been sent. A failure resets it to 1.
     */
    var typeInt = 1

    /**
     * The first three characters of the last scan result; "001" is the only prefix that starts a
     * QR login.
     */
    var type = ""

    /**
     * The rest of the last scan result after the three-character type; it is sent with both QR
     * login calls.
     */
    var code = ""

    var managementListException: List<MainBean> = mutableListOf(
        MainBean("待处理", 0),
        MainBean("待划分责任", 0),
        MainBean("已处理", 0)
    )

    var managementListEvaluate: List<MainBean> = mutableListOf(
        MainBean("考核信息", 0),
        MainBean("查看工资", 0)
    )

    /**
     * Returns the data-binding variable id for the view model.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    private fun getTitles(): MutableList<String> {
        return mutableListOf("首页", "我的")
    }

    /**
     * Builds new fragment instances on every call; the pager adapter calls this from getItem.
     */
    private fun getFragments(): List<Fragment> {
        return listOf(MainFragment(), UserFragment())
    }

    override fun onResume() {
        super.onResume()
        fetchVersion(mActivity)

    }
    /**
     * Version checking also runs from onResume through fetchVersion, so it repeats each time the
     * screen comes back.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        //获取更新信息
        viewModel?.getVersionInfo()

        initPagerView()

        LiveEventBus.get("退出", String::class.java).observe(this) {
            // Every request failing with 401 posts this; only the first one, and only a live screen, opens login.
            if (isFinishing) return@observe
            // The auto_login flag is cleared before exitLogin runs and the login screen opens.
            ZKMmkvUtils.put("auto_login", false)
            ZKMmkvUtils.exitLogin()
            mActivity.finish()
            LoginActivity.start(mActivity)
        }


    }

    /**
     * The pager and tab bar are wired in this order: pager adapter, navigator, indicator binding,
     * then offscreen limit.
     */
    private fun initPagerView() {
        // Calls the base class initData directly, not an override of this class.
        super<ZKBaseTitleActivity>.initData()
        viewModel?.getUserSupplierInfo()

        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return getFragments().size
            }
            override fun getItem(position: Int): Fragment {
                return getFragments()[position]
            }
        }
        val commonNavigator = CommonNavigator(mActivity)
        // Places the scroll pivot a quarter of the way across the tab strip.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (getTitles() == null) 0 else getTitles().size
            }

            // Each tab uses the item_title layout, a text view plus an icon, and starts in the
            // initial text colour until the pager reports a selection.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                commonPagerTitleView.setContentView(R.layout.item_title)
                commonPagerTitleView.findViewById<TextView>(R.id.tv_title).text = getTitles()[index]
                commonPagerTitleView.findViewById<TextView>(R.id.tv_title).textSize = 16f
                commonPagerTitleView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#ff4655"))
                // Tapping a tab moves the pager; ViewPagerHelper then sends the change back to
                // onSelected and onDeselected.
                commonPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // The selected tab gets the dark text colour and its checked icon, and the
                    // activity title becomes that tab's name, for example "我的" for index 1.
                    override fun onSelected(index: Int, totalCount: Int) {
                        commonPagerTitleView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#FF222222"))
                        m_titleView?.setTitle(getTitles()[index])
                        when(index){
                            0 ->{
                                commonPagerTitleView.findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                                    resources.getDrawable(R.mipmap.home_checked_icon,null))
                            }
                            1 ->{
                                commonPagerTitleView.findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                                    resources.getDrawable(R.mipmap.user_checked_icon,null))
                            }
                        }

                    }

                    // Gives the tab the grey text colour and its unchecked icon.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        commonPagerTitleView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#FFBABABA"))
                        when(index){
                            0 ->{
                                commonPagerTitleView.findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                                    resources.getDrawable(R.mipmap.home_unchecked_icon,null))
                            }
                            1 ->{
                                commonPagerTitleView.findViewById<ImageView>(R.id.iv_title).setImageDrawable(
                                    resources.getDrawable(R.mipmap.user_unchecked_icon,null))
                            }
                        }
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }
                }
                return commonPagerTitleView
            }

            // No indicator line is drawn under the tabs; only the colour and icon changes mark the
            // selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))
        // The limit equals the tab count (2), so neither fragment is destroyed when the other page
        // is shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = getTitles().size
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_2
    }

    /**
     * The back button is hidden on the home screen, and the title view is kept so tab changes can
     * retitle it.
     */
    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("首页")
        titleView.hideBack()
        m_titleView = titleView
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.run {
            observeState(userData) {
                onSuccess {
                    userBean = it
                }
            }

            // Only the first success in step 1 moves on to acceptQRLogin. Its own later success
            // finds typeInt at 2 and does nothing.
            observeState(booleanData) {
                onSuccess {
                    if(typeInt==1){
                        typeInt = 2
                        // The signature is an MD5 of code, then the account, then the fixed
                        // suffix, in that order.
                        val sign =
                            MD5Utils.getMD5String(code + userBean?.account + "YOUR_SIGN_SALT")
                        viewModel.acceptQRLogin(code,sign)
                    }
                }
                onFailed { ZKToastUtils.showShort(it.errorMsg) }
                onFailed { typeInt = 1 }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                val content = data.getStringExtra("codedContent")
                // Example: "001abc" gives type "001" and code "abc". A null content makes both
                // fields the text "null", which goes to the else branch.
                type = content?.take(3).toString()
                code = content?.drop(3).toString()
                // Resetting typeInt to 1 here lets the booleanData observer send acceptQRLogin
                // after setQRScaned succeeds.
                if(type=="001"){
                    typeInt=1
                    val sign =
                        MD5Utils.getMD5String(code + userBean?.account + "YOUR_SIGN_SALT")
                    viewModel.setQRScaned(code,sign)
                }else{
                    Log.e("onActivityResult",type)
                    ZKToastUtils.showShort(type)
                }
            }
        }
    }


    private fun updateApp(context: Context, data: VersionOutputModel?) {
        // A directory at this path in the code cache is removed before updating; a regular file
        // there is left alone.
        val file = File(context.codeCacheDir.absolutePath, ".overlay/base.apk")
        if (file.exists() && file.isDirectory) {
            file.delete()
        }
        UpdateAppUtils.init(context)
        val updateConfig = UpdateConfig()
        updateConfig.checkWifi = false//是否只在wifi下提示更新
        // With MD5 checking on, the listener below shows a toast when the downloaded file fails
        // the check.
        updateConfig.needCheckMd5 = true
        updateConfig.alwaysShowDownLoadDialog = true
        updateConfig.showNotification = false//是否显示通知栏
        updateConfig.showDownloadingToast = false
        // The update is forced and the download dialog always shows, so the user goes through the
        // update once it is offered.
        updateConfig.force = true
        val uiConfig = UiConfig()
        uiConfig.uiType = "PLENTIFUL"
        UpdateAppUtils.getInstance()
            .apkUrl(data?.url!!) // apk文件下载链接
            .updateTitle("版本更新") // 对话框的标题文字
            .updateContent(data?.description.toString()) // 更新日志的内容
            .uiConfig(uiConfig) // 设置对话框的样式
            .updateConfig(updateConfig) // 设置更新对话框的属性
            .setMd5CheckResultListener(object : Md5CheckResultListener {
                //MD5校验结果监听
                override fun onResult(result: Boolean) {
                    if (!result) {
                        Toast.makeText(context, "Md5检验未通过，请晚些再更新！", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            .update()
    }

    /**
     * Network and parsing run on a new thread because OkHttp's execute blocks. Any exception is
     * only printed, so a failed check shows nothing to the user.
     */
    fun fetchVersion(context: Context) {
        thread {
            try {
                var urlString = "${ZKConstant.ZKHost.VERSION_HOST}version/getLastVersionInfo?projectCode=YOUR_PROJECT_CODE"
                if (ZKConstant.ZKHost.DEV == "RELEASE") {
                    urlString = "${ZKConstant.ZKHost.VERSION_HOST}version/getLastVersionInfo?projectCode=YOUR_PROJECT_CODE"
                } else if (ZKConstant.ZKHost.RELEASE == "RELEASE") {
                    urlString = "${ZKConstant.ZKHost.VERSION_HOST}version/getLastVersionInfo?projectCode=YOUR_PROJECT_CODE"
                }
                val client = OkHttpClient()
                val request = Request.Builder().url(urlString).build()
                val response = client.newCall(request).execute()
                val result = response.body?.string()

                result?.let {
                    val gson = Gson()
                    val versionResponse: VersionResponse = gson.fromJson(it, VersionResponse::class.java)
                    // A response without data ends the check quietly.
                    val data = versionResponse.data ?: return@let
                    // The version comparison and dialog run on the UI thread because the dialog
                    // needs it.
                    runOnUiThread {
                        Log.i("updateApp", data.toString())
                        val currentVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                        // Example: installed versionCode 12 and server verNumber 13 opens the
                        // update dialog; equal or lower numbers do nothing.
                        if (currentVersionCode < data.verNumber) {
                            updateApp(context, data)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    companion object {
        /**
         * Starts MainActivity with a plain intent and no extra flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

}
