/*
 * Static helpers, via @JvmStatic, that binding expressions can call to read a string or a pixel
 * dimension from Config.context resources.
 */
package tv.melnolia.android.util

import android.support.annotation.DimenRes
import android.support.annotation.StringRes

import tv.melnolia.common.util.Config

object DataBindingUtil {
    @JvmStatic
    fun string(@StringRes resource: Int): String =
            Config.context.resources.getString(resource)

    @JvmStatic
    fun dimen(@DimenRes resource: Int) =
            Config.context.resources.getDimension(resource)
}
