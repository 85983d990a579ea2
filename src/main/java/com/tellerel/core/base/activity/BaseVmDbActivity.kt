/*
 * Base activity that builds its view model and binding from the concrete class's type arguments
 * after setting the layout, then calls initView.
 */
package com.tellerel.core.base.activity

import android.os.Bundle
import android.view.*
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.*
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseVmDbActivity<VM : ViewModel, DB : Any>(layoutId: Int) : AppCompatActivity(layoutId) {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The concrete class must extend this one directly with real types, and DB needs a public
        // one-View constructor, or onCreate throws.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        mDatabind = (types[1] as Class<DB>).getConstructor(View::class.java).newInstance(root)
        initView(savedInstanceState)
    }
}
