/*
 * Fixes the order that subclasses rely on in onCreate. The binding exists and is set as content
 * before initView, listeners come next, and observers are attached before initData dispatches
 * anything. The loading dialog is tied to the activity's lifetime.
 */
package com.mivaro.module.base.mvi

import android.app.ProgressDialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The base of the MVI screens: inflates the binding of the type argument, then calls initView,
 * initListener, observe (the view model's state and events) and initData. [stayTime] is how long
 * the screen has been visible since its last onStart, in milliseconds.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    private var startedAt = 0L

    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        initView()
        initListener()
        observe()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        // Walks up the superclasses until it reaches the parameterized BaseActivity: for Foo :
        // BaseActivity<FooBinding> it stops at once, and for Bar : Foo it stops one step later.
        // The type argument must be a concrete binding class, whose static inflate(LayoutInflater)
        // is then called.
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseActivity::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        val bindingClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    open fun initView() {}

    open fun initListener() {}

    abstract fun observe()

    open fun initData() {}

    override fun onStart() {
        super.onStart()
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stayTime(): Long = SystemClock.elapsedRealtime() - startedAt

    @Suppress("DEPRECATION")
    fun showLoading() {
        // At most one dialog exists at a time, and none is made once the activity is finishing;
        // hideLoading clears the reference so a later call makes a new one.
        if (loadingDialog == null && !isFinishing) {
            loadingDialog = ProgressDialog(this).apply {
                setCancelable(false)
                show()
            }
        }
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
