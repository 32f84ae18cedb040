/*
 * Wraps a lambda as a lifecycle Observer and also exposes it as a FunctionAdapter. Equality and
 * hashCode come from the wrapped lambda, so two wrappers of the same lambda are equal and hash
 * alike.
 */
package com.pritefen.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: T?) = function.invoke(value)
}
