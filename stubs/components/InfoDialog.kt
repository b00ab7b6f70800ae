// Stand-in for the data-act UI kit's components.InfoDialog: a modal dialog showing the title, the
// product line and the description lines of a DialogData, with its positive and (optional)
// negative buttons. The dialog stays until a button's action closes it (the caller decides).
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun InfoDialog(data: DialogData) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(data.title) },
        text = {
            Column {
                Text(data.product)
                data.description1?.let { Text(it) }
                data.description2?.let { Text(it) }
            }
        },
        confirmButton = {
            TextButton(onClick = data.positiveButton.clickAction) { Text(data.positiveButton.title) }
        },
        dismissButton = data.negativeButton?.let { negative ->
            { TextButton(onClick = negative.clickAction) { Text(negative.title) } }
        },
    )
}
