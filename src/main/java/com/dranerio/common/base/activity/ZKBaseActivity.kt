/*
 * Base activity for data-binding pages. onCreate inflates the layout through DataBindingUtil and
 * gets the view model from a ViewModelProvider scoped to this activity. It sets the view model as
 * a binding variable before any hook runs, so every hook can use binding and viewModel. The
 * view-model class is read by reflection from the subclass's type arguments. One progress dialog,
 * created lazily and not cancelable, backs showDialog and dismissDialog, which ZKBaseFragment and
 * the request helpers also call; onDestroy dismisses it.
 */
package com.dranerio.common.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.base.viewmodel.viewModelClassOf
import com.dranerio.common.utils.ZKToastUtils

/**
 * Binds the layout from initContentView, creates the VM named as the second type argument and sets
 * it under initVariableId. Hooks run in onCreate: initParam, initView, initData, initViewObservable.
 */
abstract class ZKBaseActivity<V : ViewDataBinding, VM : ZKBaseViewModel<*>> : AppCompatActivity() {

    lateinit var binding: V
    lateinit var viewModel: VM
    val mActivity: AppCompatActivity get() = this
    /**
     * Null until the first showDialog, then reused for every later call.
     */
    private var dialog: ProgressDialog? = null

    abstract fun initContentView(savedInstanceState: Bundle?): Int

    abstract fun initVariableId(): Int

    open fun initParam() {}

    /** Runs after initParam and before initData; ZKBaseTitleActivity builds its title bar here. */
    protected open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initViewObservable() {}

    open fun isSupportSwipeBack() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState))
        // Scoped to this activity, so the same instance survives configuration changes;
        // viewModelClassOf throws IllegalStateException when no ViewModel subclass is among the
        // type arguments.
        viewModel = ViewModelProvider(this)[viewModelClassOf<VM>(javaClass)]
        binding.setVariable(initVariableId(), viewModel)
        // Lets LiveData expressions in the layout observe with this activity's lifecycle.
        binding.lifecycleOwner = this
        initParam()
        initView(savedInstanceState)
        initData()
        initViewObservable()
    }

    @JvmOverloads
    fun showDialog(msg: String = "") {
        if (isFinishing) return
        val d = dialog ?: ProgressDialog(this).also { it.setCancelable(false); dialog = it }
        // An empty msg falls back to the default loading text.
        d.setMessage(msg.ifEmpty { "加载中..." })
        if (!d.isShowing) d.show()
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    fun showMsg(msg: String?) = ZKToastUtils.showShort(msg)

    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }
}
