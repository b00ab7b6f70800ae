/*
 * Dialog button choices; every case but Exit carries the callback to run.
 */
package app.setup

sealed class DialogAction {
    data class Retry(val retryCallback: () -> Unit) : DialogAction()
    data class Restart(val restartCallback: () -> Unit) : DialogAction()
    data object Exit : DialogAction()
    data class Continue(val continueCallback: () -> Unit) : DialogAction()
}
