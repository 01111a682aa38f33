/*
 * Lets a driver change the phone number and name on file, confirmed with a verification code.
 * onInit reads the phone number passed by startSettingActivity and asks the view model for the
 * user's supplier info. The submit handler is only attached once that info arrives through
 * userData, since it needs the user id. The code button asks for a code and starts a 60-second
 * countdown on one shared timer. A failed code request and onDestroy both cancel that same timer.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView

import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.databinding.ActivitySettingBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.singleClick
import com.dranerio.common.widget.TitleView
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : ZKBaseTitleActivity<ActivitySettingBinding, DriverModel>() {
    companion object {
        /**
         * The extra key must match the one read in onInit.
         */
        fun startSettingActivity(context: Context, phoneNumber: String) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtra("phoneNumber", phoneNumber)
            context.startActivity(intent)
        }
    }

    // Created on the first startTimer call and reused after that. The loginCode failure handler
    // and onDestroy cancel it.
    var timer: CountDownTimer? = null

    var phone = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("设置")
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        phone = intent.getStringExtra("phoneNumber").toString()
        // The result comes back through userData, observed in initViewObservable.
        viewModel.getUserSupplierInfo()

        tvPhone.text = phone


        // The dialog opens with the current text, and its callback replaces the text with what the
        // user entered.
        tvPhoneCode.singleClick {
            Utils.showInputDialog(mActivity, tvPhoneCode.text.toString()) {
                tvPhoneCode.text = it
            }
        }

        tvPhone.singleClick {
            Utils.showInputDialog(mActivity, tvPhone.text.toString()) {
                tvPhone.text = it
            }
        }

        tvCode.singleClick {
            // Sends tvPhone's text, so a number edited through the dialog gets the code that
            // submit sends with it.
            viewModel.getPhoneCode(tvPhone.text.toString())
            // The countdown starts right away, before the request's outcome is known. If the
            // request fails, the loginCode failure handler undoes it.
            startTimer()
        }


    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.apply {

            this@SettingActivity.observeState(userData) {
                // Until userData succeeds, tapping submit does nothing. Each success registers a
                // new handler holding the latest user. The checks run in order: phone, code, then
                // name. The first empty field shows a toast and stops the submit.
                onSuccess { user ->
                    tvSubmit.singleClick {
                        if (TextUtils.isEmpty(tvPhone.text.toString())) {
                            ZKToastUtils.showShort("手机号码不能为空")
                            return@singleClick
                        }
                        if (TextUtils.isEmpty(tvPhoneCode.text.toString())) {
                            ZKToastUtils.showShort("验证码不能为空")
                            return@singleClick
                        }
                        if (TextUtils.isEmpty(et_name.text.toString())) {
                            ZKToastUtils.showShort("姓名不能为空")
                            return@singleClick
                        }
                        // The `!!` throws if the loaded user has a null id, so a successful
                        // userData must carry an id.
                        viewModel.updateInfoWithCode(
                            user.id!!.toLong(),
                            tvPhoneCode.text.toString(),
                            tvPhone.text.toString(),
                            et_name.text.toString()
                        )
                    }

                }
                onFailed {

                }
            }
            this@SettingActivity.observeState(booleanData, true) {
                onSuccess {
                }
                onFailed {

                }
            }
            this@SettingActivity.observeState(loginCode) {
                onSuccess {

                }
                // Cancels the running countdown and puts the button back to the same state as
                // onFinish, so the user can ask for a code again immediately.
                onFailed {
                    timer?.cancel()
                    findViewById<TextView>(R.id.tvCode)?.text = "重新获取"
                    findViewById<TextView>(R.id.tvCode)?.setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.tvCode)?.isClickable = true
                    findViewById<TextView>(R.id.tvCode)?.isEnabled = true
                    findViewById<TextView>(R.id.tvCode)?.setBackgroundResource(R.drawable.bg_ff4655_radius_4)

                }
            }
        }

    }

    fun startTimer() {
        // Only one CountDownTimer is ever built. Calling start() on it again restarts the full 60
        // s count.
        if (timer == null) {
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tvCode)?.apply {
                        isClickable = false
                        isEnabled = false
                        // Integer division drops the remainder. For example, 59400 ms left shows
                        // as "59s".
                        text = "${millisUntilFinished / 1000}" + "s"
                        setTextColor(Color.parseColor("#ff4655"))
                        setBackgroundResource(R.drawable.bg_abafb3_radius_4)
                    }
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tvCode)?.apply {
                        text = "重新获取"
                        setTextColor(Color.parseColor("#ffffff"))
                        isClickable = true
                        isEnabled = true
                        setBackgroundResource(R.drawable.bg_ff4655_radius_4)
                    }
                }
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        timer?.cancel()
    }
}
