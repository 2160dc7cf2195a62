package app.viewmodel


import androidx.lifecycle.T_2

import gj.F_2
import gl.*

import zj.d_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.SavedStateHandle

class ViewModelExtrasFactory(initialParameters: (() -> gl.a_2)?, extras: CreationExtras) :
    gl.a_2(
        (initialParameters?.invoke()?.a?.let { F_2.b0(it) } ?: arrayListOf())
            ) {

    val extras: CreationExtras

    init {
        this.extras = extras
    }

    // Requests for SavedStateHandle are answered from the stored extras through T_2.a; every other class goes
    // to the superclass.
    override fun <T> getOrNull(clazz: d_2<*>): T? {
        if (clazz == SavedStateHandle::class) {
            return T_2.a(this.extras) as T
        }
        return super.getOrNull<T>(clazz)
    }
}
