// Stand-in for the data-act UI kit's dialog.ShowDialog: a modal dialog with the texts of
// DialogParams (any of them may be absent), a primary button and an optional secondary one.
package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import button.ClickAction

data class DialogParams(
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val image: Int?,
    val primaryButton: ClickAction,
    val secondaryButton: ClickAction? = null,
)

@Composable
fun ShowDialog(params: DialogParams) {
    AlertDialog(
        onDismissRequest = {},
        title = params.title?.let { title -> { Text(title) } },
        text = {
            Column {
                params.subTitle?.let { Text(it) }
                params.description?.let { Text(it) }
            }
        },
        confirmButton = {
            TextButton(onClick = params.primaryButton.onClick) { Text(params.primaryButton.title) }
        },
        dismissButton = params.secondaryButton?.let { secondary ->
            { TextButton(onClick = secondary.onClick) { Text(secondary.title) } }
        },
    )
}
