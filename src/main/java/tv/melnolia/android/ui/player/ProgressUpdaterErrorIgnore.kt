package tv.melnolia.android.ui.player

/**
 * Error handler that drops every throwable, so none reach the caller.
 */
internal object ProgressUpdaterErrorIgnore: (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // errors of the progress updater are deliberately ignored
    }
}
