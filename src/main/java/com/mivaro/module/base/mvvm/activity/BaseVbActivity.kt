/*
 * Inflates the binding by the same superclass walk as the MVI base, stopping at BaseVbActivity,
 * but calls initData, with the saved state, before initViews. The loading dialog it dismisses is
 * LoadingDialog's entry for this activity.
 */
package com.mivaro.module.base.mvvm.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.mivaro.module.base.ui.loading.LoadingDialog
import java.lang.reflect.ParameterizedType

/**
 * The base of the ViewBinding screens: inflates the binding of the type argument, then calls
 * initData and initViews.
 */
abstract class BaseVbActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Private with a getter, so subclasses read it through getBinding(); reading it before
     * onCreate throws, since it is lateinit.
     */
    private lateinit var binding: VB

    fun getBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        initData(savedInstanceState)
        initViews()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseVbActivity::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        val bindingClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initViews()

    fun dismissLoading() {
        LoadingDialog.dismiss(this)
    }

    /**
     * Dismissing before super.onDestroy keeps a shown dialog from outliving its activity.
     */
    override fun onDestroy() {
        LoadingDialog.dismiss(this)
        super.onDestroy()
    }
}
