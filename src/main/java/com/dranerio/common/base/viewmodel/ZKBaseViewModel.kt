package com.dranerio.common.base.viewmodel

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class ZKBaseModel

open class ZKBaseViewModel<M : ZKBaseModel> : ViewModel()

/**
 * The view-model class that a page names as a type argument of its base class,
 * e.g. DriverModel for MainActivity : ZKBaseTitleActivity<ActivityMain2Binding, DriverModel>.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> viewModelClassOf(page: Class<*>): Class<VM> {
    var cls: Class<*>? = page
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments
            ?.firstOrNull { it is Class<*> && ViewModel::class.java.isAssignableFrom(it) }
            ?.let { return it as Class<VM> }
        cls = cls.superclass
    }
    throw IllegalStateException("No view model type argument on $page")
}
