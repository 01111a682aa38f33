/*
 * Login screen that signs in either by account and password or by phone and SMS code. initData
 * restores saved fields and the last login type, then clicks the matching mode button so that
 * isTypePhone and the tab styling agree. The login button checks the fields of the current mode
 * and calls LoginModel. The observers react to the result: a code request starts a 60-second
 * countdown, and a successful login saves the credentials, then loads user info through MainModel
 * and opens MainActivity only for an accepted role.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.MainActivity
import com.velvelix.driver.R
import com.velvelix.driver.databinding.ActivityLoginBinding
import com.velvelix.driver.model.LoginModel
import com.velvelix.driver.model.MainModel
import com.dranerio.common.BR
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.getVM
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKGsonUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.widget.ZKFakeBoldTextView
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : ZKBaseActivity<ActivityLoginBinding, LoginModel>() {

    // Assigned in initParam and used only after a successful login; reading it before assignment
    // throws UninitializedPropertyAccessException.
    lateinit var mainModel: MainModel
    // Written only by the two mode buttons. The login click reads it to choose which fields to
    // check, and the login observer reads it to choose how to save the result.
    var isTypePhone = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        mainModel = getVM(MainModel::class.java)
    }

    override fun initData() {
        super.initData()
        initListener()
        editAccount.setText(ZKMmkvUtils.getString("user_account"))
        editPassword.setText(ZKMmkvUtils.getString("password"))
        editTel.setText(ZKMmkvUtils.getString("user_phone"))
        // Any stored type other than ACCOUNT selects phone mode.
        if (ZKConstant.LoginType.getLoginType(ZKMmkvUtils.getInt("login_type")) == ZKConstant.LoginType.ACCOUNT) {
            btnAccount.callOnClick()
        } else {
            btnTel.callOnClick()
        }
    }


    private fun initListener() {
        btnAccount.singleClick(200) {
            isTypePhone = false
            refreshTextUI(
                btnAccount,
                viewAccountEdit,
                btnTel,
                viewTelEdit
            )
        }

        btnTel.singleClick(200) {
            isTypePhone = true
            refreshTextUI(
                btnTel,
                viewTelEdit,
                btnAccount,
                viewAccountEdit
            )
        }

        btnGetCode.singleClick {
            // Only the length is checked. A 10-character entry is rejected, while any entry of 11
            // or more characters passes.
            if (editTel.text.toString().length < 11) {
                ZKToastUtils.showShort("请输入正确的手机号码")
                return@singleClick
            }
            viewModel?.getPhoneCode(editTel.text.toString())
        }

        btnForget.singleClick {
            if (TextUtils.isEmpty(editAccount.text.toString())) {
                ZKToastUtils.showShort("请填写账号")
                return@singleClick
            }
            // Passes the entered account to the reset screen, which is why an empty account is
            // refused above.
            ForgetPasswordActivity.start(mActivity, editAccount.text.toString())
        }


        btnLogin.singleClick {
            // Only the fields of the active mode are checked and sent; the other mode's fields are
            // ignored.
            if (isTypePhone) {
                if (editTel.text.toString().length < 11) {
                    ZKToastUtils.showShort("请输入正确的手机号码")
                    return@singleClick
                }

                if (editCode.text.toString().isEmpty()) {
                    ZKToastUtils.showShort("请输入验证码")
                    return@singleClick
                }

                viewModel?.loginByPhone(editTel.text.toString(), editCode.text.toString())
            } else {

                if (editAccount.text.toString().isEmpty()) {
                    ZKToastUtils.showShort("请输入账号")
                    return@singleClick
                }

                if (editPassword.text.toString().isEmpty()) {
                    ZKToastUtils.showShort("请输入密码")
                    return@singleClick
                }
                viewModel?.login(editAccount.text.toString(), editPassword.text.toString())
            }
        }

    }

    /**
     * @param selectTextView 选中点击的控件
     * @param select_viewEdit  选中布局
     * @param norTextView 另外点击的控件
     * @param nor_viewTelEdit 另外布局
     */

    private fun refreshTextUI(
        selectTextView: ZKFakeBoldTextView,
        select_viewEdit: View,
        norTextView: ZKFakeBoldTextView,
        nor_viewTelEdit: View
    ) {
        // The selected tab becomes bold at 18dp and shows its input area; the other tab becomes
        // regular at 15dp and hides its input area.
        selectTextView.apply {
            isSelected = true
            refreshBold(true)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
        select_viewEdit.setVisible(true)

        norTextView.apply {
            isSelected = false
            refreshBold(false)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        nor_viewTelEdit.setVisible(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel?.apply {
            this@LoginActivity.observeState(loginCode) {
                onSuccess {
                    // Stays disabled until the timer's onFinish enables it again.
                    btnGetCode.isEnabled = false
                    startTimer()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                    btnGetCode.isEnabled = true
                }
            }

            this@LoginActivity.observeState(loginData) {

                onSuccess { loginBean ->

                    //保存登录结果
                    if (isTypePhone) {
                        // isTypePhone is read when the response arrives, so switching tabs after
                        // tapping login changes which save routine runs.
                        ZKMmkvUtils.loginSuccessPhone(loginBean, editTel.text.toString())
                    } else {
                        ZKMmkvUtils.loginSuccessAccount(
                            loginBean, editAccount.text.toString(), editPassword.text.toString()
                        )
                    }
                    //用户信息
                    mainModel.userInfo(mActivity, success = {
                        var isDriver = false
                        for (role in it.role!!) {
                            // Accepts the user if any role equals "配送员" or contains "管理员". The
                            // first match stores the user as JSON, opens MainActivity, closes this
                            // screen and stops the loop.
                            if (role == "配送员" || role.contains("管理员")) {
                                ZKMmkvUtils.put("userBean", ZKGsonUtils.toJson(it))
                                MainActivity.start(mActivity)
                                finish()
                                isDriver = true
                                break
                            }
                        }
                        if (isDriver.not()) {
                            // No role matched, so the saved login is cleared and the user stays on
                            // this screen.
                            toast("请登录配送员账户")
                            ZKMmkvUtils.exitLogin()
                        }
                    }) { error ->
                        ZKToastUtils.showShort(error.errorMsg)
                        // A failed user-info request also clears the login that was just saved.
                        ZKMmkvUtils.exitLogin()
                    }
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }

        }
    }

    var timer: CountDownTimer? = null
    // The timer is created once and reused. Each start() begins again from 60 seconds, ticking
    // every 1000 ms.
    fun startTimer() {
        if (timer == null) {
            timer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds left; for example, 45500 ms left shows "45s".
                    btnGetCode.text = "验证码：${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    btnGetCode.isEnabled = true
                    btnGetCode.text = "获取验证码"
                }
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks so they no longer update the button after the activity is destroyed.
        timer?.cancel()
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no flags, so activities already open stay in
         * the back stack.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

}
