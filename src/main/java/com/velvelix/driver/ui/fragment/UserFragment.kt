/*
 * Shows the driver's profile screen. It asks the view model for the user's info and fills in the
 * name and phone when that state succeeds. It also lists three menu rows, where the tapped row's
 * position picks the action. Row 0 opens password reset with the stored account. Row 1 requests
 * camera and storage permission and, once granted, launches a QR scanner. Row 2 opens settings
 * with the cached phone. The exit button calls exitLogin and returns to login.
 */
package com.velvelix.driver.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.BR
import com.velvelix.driver.MainActivity
import com.velvelix.driver.R
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.databinding.FragmentUserBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.ForgetPasswordActivity
import com.velvelix.driver.ui.LoginActivity
import com.velvelix.driver.ui.SettingActivity
import com.yzq.zxinglibrary.android.CaptureActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.singleClick

class UserFragment : ZKBaseFragment<FragmentUserBinding, DriverModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Set only by the userData success observer, so it is null until the fetch completes and
     * settings then receives "" as the phone.
     */
    var userdata: UserBean? = null

    /**
     * Request code for the scanner launch, separate from permission request code 1.
     */
    private var REQUEST_CODE_SCAN = 10

    var typeInt = 1
    var type = ""
    var code = ""
    /**
     * Row order is load-bearing: the click handler maps positions 0, 1 and 2 to these entries, so
     * reordering or inserting rows changes which action a tap runs.
     */
    private val managementListEvaluate = mutableListOf(
        "修改密码",
        "扫码登录",
        "设置",
    )
    override fun initVariableId(): Int = BR.viewModel
    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        super.initData()


        // The result comes back through model.userData, which initViewObservable observes.
        viewModel?.getUserSupplierInfo()


        requireView().findViewById<RecyclerView>(R.id.rv_user).linear()
            .setup {
                addType<String>(R.layout.item_user)
                onBind {
                    val tvName: TextView = findView(R.id.tv_select)
                    tvName.text = getModel<String>()
                }
                onClick(R.id.item) {
                    // modelPosition indexes managementListEvaluate; for example, tapping the
                    // second row gives 1, which triggers the permission request.
                    when (modelPosition) {
                        0 -> {
                            ForgetPasswordActivity.start(
                                mActivity,
                                ZKMmkvUtils.getString(
                                    "user_account"
                                )
                            )
                        }
                        1 -> {
                            val permissions = listOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            // The code 1 here must match the check in onPermissionSuccess, or the
                            // scanner never opens.
                            requestPermission(permissions, 1)
                        }
                        2 -> {
                            SettingActivity.startSettingActivity(
                                mActivity,
                                userdata?.phone ?: ""
                            )
                        }
                    }
                }
            }
        // Runs after setup so that bindingAdapter already exists when the models are assigned.
        requireView().findViewById<RecyclerView>(R.id.rv_user).bindingAdapter.models = managementListEvaluate
        requireView().findViewById<Button>(R.id.button_exit)?.singleClick {
            ZKMmkvUtils.exitLogin()
            LoginActivity.start(mActivity)
            // Finishing the host keeps Back from returning to this screen after logout.
            mActivity.finish()
        }
    }

    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)
        if (requestCode == 1) {
            val intent = Intent(mActivity, CaptureActivity::class.java)
            // Launched through the activity, so the scan result goes to the activity's
            // onActivityResult rather than to this fragment.
            mActivity.startActivityForResult(
                intent,
                REQUEST_CODE_SCAN
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel?.let { model ->
            observeState(model.userData) {
                onSuccess {
                    // Cached so the settings row can pass the phone later.
                    userdata = it
                    requireView().findViewById<TextView>(R.id.tv_name).text = it.name
                    requireView().findViewById<TextView>(R.id.tv_phone).text = it.phone
                }
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_user
    }
}
