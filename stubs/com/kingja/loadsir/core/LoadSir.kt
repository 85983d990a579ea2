// Small working replacement of LoadSir (not served here): shows a view (child 0) or a callback's page,
// which reloads on a tap.
package com.kingja.loadsir.core

import android.view.*
import android.widget.ViewAnimator

abstract class Callback {
    abstract fun onCreateView(): Int
}

class LoadSir(private val callbacks: List<Callback> = listOf()) {
    companion object {
        private var default = LoadSir()
        fun getDefault() = default
        fun beginBuilder() = LoadSir()
    }

    fun addCallback(callback: Callback) = LoadSir(callbacks + callback)

    fun commit() { default = this }

    fun register(content: View, listener: (View) -> Unit): LoadService<Any> {
        val parent = content.parent as ViewGroup
        val layout = ViewAnimator(content.context)
        parent.addView(layout, parent.indexOfChild(content), content.layoutParams)
        parent.removeView(content)
        layout.addView(content)
        for (callback in callbacks) layout.addView(LayoutInflater.from(layout.context).inflate(callback.onCreateView(), layout, false)
            .apply { setOnClickListener(listener) })
        return LoadService(layout, callbacks.map { it.javaClass })
    }
}

class LoadService<T>(private val layout: ViewAnimator, private val callbacks: List<Class<*>>) {
    fun setCallBack(callback: Class<*>, transport: (View) -> Unit) = transport(layout.getChildAt(callbacks.indexOf(callback) + 1))

    /**
     * An unknown class gives index 0, the content, in this stub; LoadSir throws
     * IllegalArgumentException.
     */
    fun showCallback(callback: Class<*>) { layout.displayedChild = callbacks.indexOf(callback) + 1 }

    fun showSuccess() { layout.displayedChild = 0 }
}
