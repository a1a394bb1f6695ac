package tv.melnolia.android.ui.base

import android.databinding.ViewDataBinding
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog

/**
 * What a presenter may ask of its view, an activity or a fragment bound with Binding.
 */
interface BaseViewType<Binding : ViewDataBinding> {
    fun dialog(): AlertDialog.Builder

    fun failureDialog(@StringRes title: Int): AlertDialog

    fun snackbar(@StringRes message: Int, duration: Int): Snackbar

    /**
     * Runs callback at once unless isLocked and the app is not unlocked; then after the PIN.
     */
    fun unlock(isLocked: Boolean, callback: () -> Unit)
}
