// Stand-in for the data-act UI kit's dialogs: InfoDialog (title, text, one button) and
// ChoiceDialog (title, subtitle, text, two buttons). Each button runs its DialogAction's click;
// the dialog stays until the caller stops composing it.
package dialogs

import actions.DialogAction
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

data class InfoDialogModel(
    val title: String,
    val description: String,
    val primaryAction: DialogAction,
)

data class ChoiceDialogModel(
    val title: String,
    val subtitle: String? = null,
    val message: String? = null,
    val description: String? = null,
    val primaryAction: DialogAction,
    val secondaryAction: DialogAction,
)

@Composable
private fun ActionButton(action: DialogAction) {
    TextButton(onClick = action.onClick) { Text(action.title) }
}

@Composable
fun InfoDialog(model: InfoDialogModel) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(model.title) },
        text = { Text(model.description) },
        confirmButton = { ActionButton(model.primaryAction) },
    )
}

@Composable
fun ChoiceDialog(model: ChoiceDialogModel) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(model.title) },
        text = {
            Column {
                model.subtitle?.let { Text(it) }
                model.message?.let { Text(it) }
                model.description?.let { Text(it) }
            }
        },
        confirmButton = { ActionButton(model.primaryAction) },
        dismissButton = { ActionButton(model.secondaryAction) },
    )
}
