package com.philips.c2me.dataact.util

import app.setup.DialogAction
import app.setup.InstallProgress

/**
 * Holds interrupted-install dialogs so they are shown one at a time. The head of the queue is the
 * dialog currently on screen.
 */
class DialogQueue {

    private val queue = ArrayDeque<DialogState>()

    private var isProcessing = false

    /**
     * Rebuilds each action with a callback from wrapAction. The wrapper still runs the original
     * action's callback, then advances or clears this queue.
     */
    private fun resolveState(state: InstallProgress.Interrupted): InstallProgress.Interrupted {
        var updatedState = state

        // The wrapper is built from the original action before the copy, so it captures the
        // original callback rather than itself.
        val primaryCallback = wrapAction(state.primaryAction)
        when (val a = state.primaryAction) {
            is DialogAction.Retry -> updatedState = updatedState.copy(primaryAction = a.copy(primaryCallback))
            is DialogAction.Restart -> updatedState = updatedState.copy(primaryAction = a.copy(primaryCallback))
            is DialogAction.Continue -> updatedState = updatedState.copy(primaryAction = a.copy(primaryCallback))
            DialogAction.Exit -> {}
        }

        // The secondary action is optional. When it is null, it stays null and is not wrapped.
        updatedState.secondaryAction?.let { a ->
            val secondaryCallback = wrapAction(a)
            when (a) {
                is DialogAction.Retry -> updatedState = updatedState.copy(secondaryAction = a.copy(secondaryCallback))
                is DialogAction.Restart -> updatedState = updatedState.copy(secondaryAction = a.copy(secondaryCallback))
                is DialogAction.Continue -> updatedState = updatedState.copy(secondaryAction = a.copy(secondaryCallback))
                DialogAction.Exit -> {}
            }
        }

        return updatedState
    }

    /**
     * Adds [DialogState] to the queue. If the queue was empty, calls the [onNextDialog] handler.
     *
     * @param preparationState the state of the queueing dialog.
     * @param isPreparationState whether this queued state is a [DialogState.Proposition] or a [DialogState.Component] .
     * @param onNextDialog the handler which needs to be triggered when the next dialog should be rendered.
     */
    fun enqueue(
        preparationState: InstallProgress.Interrupted,
        isPreparationState: Boolean,
        onNextDialog: (InstallProgress.Interrupted) -> Unit,
    ) {
        // Adds instructions of the actions offered by the dialog
        val errorWrappedPreparationState = resolveState(preparationState)
        // Only a dialog entering an empty queue is rendered at once. Later ones wait until
        // processQueue runs after the current dialog's action.
        queue.add(
            when (isPreparationState) {
                true -> {
                    DialogState.Proposition(
                        errorWrappedPreparationState.error,
                        errorWrappedPreparationState.primaryAction,
                        errorWrappedPreparationState.secondaryAction,
                        onNextDialog,
                    )
                }

                false -> {
                    DialogState.Component(
                        errorWrappedPreparationState.error,
                        errorWrappedPreparationState.primaryAction,
                        errorWrappedPreparationState.secondaryAction,
                        onNextDialog,
                    )
                }
            },
        )
        // If there is only one event, render it
        if (queue.size == 1) onNextDialog(errorWrappedPreparationState)
    }

    /**
     * All events above the current one get processed.
     */
    fun processQueue(errorEventQueue: ArrayDeque<DialogState>) {
        // Drops the head, which is the dialog whose action just ran. An empty queue is tolerated.
        if (errorEventQueue.isNotEmpty()) {
            errorEventQueue.removeAt(0)
        }

        // Pending Component dialogs are never shown. Their primary Retry callback runs directly,
        // while Restart and Continue are ignored.
        isProcessing = true
        try {
            errorEventQueue.filterIsInstance<DialogState.Component>()
                .forEach { event ->
                    when (val action = event.primaryAction) {
                        is DialogAction.Retry -> action.retryCallback()

                        is DialogAction.Restart -> {}

                        is DialogAction.Continue -> {}

                        DialogAction.Exit -> {}
                    }
                }
        } finally {
            isProcessing = false
        }
        // After this, only Proposition dialogs remain queued.
        errorEventQueue.removeAll { it is DialogState.Component }

        // The next remaining dialog is rendered through the handler it was enqueued with.
        errorEventQueue.firstOrNull()?.let { event ->
            event.openNextDialog(
                InstallProgress.Interrupted(
                    event.error,
                    event.primaryAction,
                    event.secondaryAction,
                ),
            )
        }
    }

    /**
     * Wraps [DialogAction] with a listener to handle serial execution.
     *
     * @param action is the action referred to, e.g. "TryAgain" of an error dialog
     * @return a wrapping callback that passes the action to its execution handler
     */
    fun wrapAction(action: DialogAction?): () -> Unit = {
        when (action) {
            is DialogAction.Retry -> {
                // Retry and Continue run the caller's callback first and then advance the queue; a Retry
                // run by processQueue itself leaves the advancing to that call.
                action.retryCallback()
                if (!isProcessing) processQueue(queue)
            }

            is DialogAction.Restart -> {
                // The queue is cleared before restarting, so no pending dialog reappears
                // afterwards.
                queue.clear()
                action.restartCallback()
            }

            is DialogAction.Continue -> {
                action.continueCallback()
                processQueue(queue)
            }

            // A missing action, or Exit, makes the wrapper a no-op.
            DialogAction.Exit, null -> {}
        }
    }
}
