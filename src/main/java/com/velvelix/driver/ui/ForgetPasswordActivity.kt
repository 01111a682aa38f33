/*
 * Runs the screen for resetting a password with a verification code sent for an account, or for
 * changing it when a stored token exists. The activity reads the account field, asks the view
 * model for a code, and submits the account, code and new password together. An in-memory map from
 * account to phone number decides whether the phone row is shown as the account text changes. It
 * is filled from stored values and from each successful code request. A shared countdown timer
 * blocks repeated code requests for sixty seconds and is cancelled when the activity is destroyed.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.R
import com.velvelix.driver.databinding.ActivityForgetBinding
import com.velvelix.driver.model.LoginModel
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.isVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.visible
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.widget.ClearEditText
import com.dranerio.common.widget.TitleView
import com.dranerio.common.widget.ZKFakeBoldTextView

class ForgetPasswordActivity : ZKBaseTitleActivity<ActivityForgetBinding, LoginModel>() {
    companion object {
        /**
         * Opens this screen with the account passed under the "userAccount" extra, which onInit
         * copies into the account field.
         */
        fun start(context: Context, userAccount: String) {
            val starter = Intent(context, ForgetPasswordActivity::class.java)
            starter.putExtra("userAccount", userAccount)
            context.startActivity(
                starter,
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget
    }

    override fun customTitleView(titleView: TitleView) {
        // An empty stored token gives the forget title, and any other value gives the change
        // title.
        if (ZKMmkvUtils.getString("token").isEmpty()) {
            titleView.setTitle("忘记密码")
        } else {
            titleView.setTitle("修改密码")
        }
        // Seeds the account-to-phone map with the stored account and phone, so typing that account
        // shows its phone row.
        hashMap[ZKMmkvUtils.getString("user_account")] = ZKMmkvUtils.getString("user_phone")
    }

    override fun initVariableId(): Int {
        return com.velvelix.driver.BR.viewModel
    }

    /**
     * initListener must run before the extra is written into the account field: setText then fires
     * the watcher, which can show the phone row for a known account.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initListener()
        intent.getStringExtra("userAccount")?.let {
            findViewById<ClearEditText>(R.id.editAccount).setText(it)
        }
        // The account can only be edited when there is no stored token, so a logged-in user stays
        // on their own account.
        findViewById<ClearEditText>(R.id.editAccount).isEnabled = ZKMmkvUtils.getString("token").isEmpty()
    }

    private fun initListener() {
        setOnFocusChangeListener(
            findViewById<ClearEditText>(R.id.editAccount),
            findViewById<View>(R.id.viewLineAccount),
        )
        setOnFocusChangeListener(
            findViewById<ClearEditText>(R.id.editCode),
            findViewById<View>(R.id.viewLineCode),
        )
        setOnFocusChangeListener(
            findViewById<ClearEditText>(R.id.editNewPassword),
            findViewById<View>(R.id.viewLineNewPassword),
        )
        findViewById<ClearEditText>(R.id.editAccount).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            // Looks up the whole field text as a map key on each edit: a missing key hides the
            // phone row, and a present key shows it and fills in the phone, but only when the row
            // was hidden.
            override fun afterTextChanged(s: Editable?) {
                if (!hashMap.containsKey(findViewById<ClearEditText>(R.id.editAccount).text.toString())) {
                    if (this@ForgetPasswordActivity.findViewById<ConstraintLayout>(R.id.viewPhone).isVisible()) {
                        this@ForgetPasswordActivity.findViewById<ConstraintLayout>(
                            R.id.viewPhone,
                        ).gone()
                    }
                } else {
                    if (!this@ForgetPasswordActivity.findViewById<ConstraintLayout>(
                            R.id.viewPhone,
                        ).isVisible()
                    ) {
                        this@ForgetPasswordActivity.findViewById<ConstraintLayout>(
                            R.id.viewPhone,
                        )
                            .visible()
                        findViewById<TextView>(R.id.textPhone).text =
                            hashMap[findViewById<ClearEditText>(R.id.editAccount).text.toString()]
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignore
            }
        } )

        this.findViewById<TextView>(R.id.btnGetCode).singleClick {
            // Accounts shorter than four characters are rejected here, so "abc" (length 3) shows a
            // toast and sends no request.
            if (findViewById<ClearEditText>(com.velvelix.driver.R.id.editAccount).text.toString().length < 4) {
                ZKToastUtils.showShort("帐号至少4位")
                return@singleClick
            }
            viewModel?.getCodeByAccount(findViewById<ClearEditText>(com.velvelix.driver.R.id.editAccount).text.toString())
        }

        this.findViewById<ZKFakeBoldTextView>(R.id.btnSubmit).singleClick {
            // The checks run in order (account, code, new password), and the first empty field
            // shows its toast and stops the submit.
            if (TextUtils.isEmpty(findViewById<ClearEditText>(com.velvelix.driver.R.id.editAccount).text.toString())) {
                ZKToastUtils.showShort("帐号不能为空")
                return@singleClick
            }
            if (TextUtils.isEmpty(findViewById<ClearEditText>(com.velvelix.driver.R.id.editCode).text.toString())) {
                ZKToastUtils.showShort("验证码不能为空")
                return@singleClick
            }
            if (TextUtils.isEmpty(findViewById<ClearEditText>(com.velvelix.driver.R.id.editNewPassword).text.toString())) {
                ZKToastUtils.showShort("新密码不能为空")
                return@singleClick
            }
            // Arguments go as account, new password, then code, which is not the order of the form
            // fields.
            viewModel?.updatePwdWithVerCode(
                findViewById<ClearEditText>(R.id.editAccount).text.toString(),
                findViewById<ClearEditText>(R.id.editNewPassword).text.toString(),
                findViewById<ClearEditText>(R.id.editCode).text.toString(),
            )
        }
    }

    /**
     * Created on the first call to startTimer and reused afterwards, so each new code request
     * restarts the same countdown.
     */
    var timer: CountDownTimer? = null

    /**
     * Gives the underline its focused color while the field has focus and the base color when
     * focus leaves.
     */
    private fun setOnFocusChangeListener(editText: ClearEditText, viewLine: View) {
        editText.setOutOnFocusChangeListener { _, b ->
            if (b) {
                viewLine.setBackgroundColor(getColor(R.color.color_4B9465))
            } else {
                viewLine.setBackgroundColor(getColor(R.color.base_color_d))
            }
        }
    }

    /**
     * Maps account text to phone text and is shared by the title setup, the account watcher and
     * the code-success handler.
     */
    val hashMap = mutableMapOf<String, String>()

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.run {
            this@ForgetPasswordActivity.observeState(loginCode) {
                // On success, the extras are stored as the phone for the current account, or as an
                // empty string when null. The button is disabled until the countdown ends.
                onSuccessExtras { _, extras ->
                    hashMap[findViewById<ClearEditText>(com.velvelix.driver.R.id.editAccount).text.toString()] =
                        extras?.toString() ?: ""
                    if (extras != null) {
                        findViewById<ConstraintLayout>(com.velvelix.driver.R.id.viewPhone).visible()
                        findViewById<TextView>(com.velvelix.driver.R.id.textPhone).text = extras.toString()
                    }
                    findViewById<TextView>(R.id.btnGetCode).isEnabled = false
                    startTimer()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                    // A failed request re-enables the button at once, so the user can try again
                    // without waiting.
                    findViewById<TextView>(R.id.btnGetCode).isEnabled = true
                }
            }

            this@ForgetPasswordActivity.observeState(updateResult) {
                // A successful password update closes the screen after the toast.
                onSuccess {
                    ZKToastUtils.showShort("密码修改成功")
                    finish()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }

    fun startTimer() {
        if (timer == null) {
            // Runs for 60000 ms and ticks every 1000 ms. Each tick shows whole seconds left: 59000
            // ms gives "59s", and 1500 ms gives "1s".
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    this@ForgetPasswordActivity.findViewById<TextView>(R.id.btnGetCode).text =
                        "${millisUntilFinished.div(1000)}s"
                }

                // When the countdown ends, the button is enabled again and its label goes back to
                // the request text.
                override fun onFinish() {
                    this@ForgetPasswordActivity.findViewById<TextView>(R.id.btnGetCode).let {
                        it.isEnabled = true
                        it.text = "获取验证码"
                    }
                }
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further ticks and the finish callback from writing to this
        // activity's views after it is destroyed.
        timer?.cancel()
    }
}
