package app.viewmodel


import androidx.lifecycle.T_2

import gj.F_2
import gl.*

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class ViewModelExtrasFactory(initialParameters: (() -> ParametersHolder)?, extras: CreationExtras) :
    ParametersHolder(
        (initialParameters?.invoke()?.a?.let { F_2.b0(it) } ?: arrayListOf())
            ) {

    val extras: CreationExtras

    init {
        this.extras = extras
    }

    // Requests for SavedStateHandle are answered from the stored extras through T_2.a; every other class goes
    // to the superclass.
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        if (clazz == SavedStateHandle::class) {
            return T_2.a(this.extras) as T
        }
        return super.getOrNull<T>(clazz)
    }
}
