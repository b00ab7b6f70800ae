// Stand-in for the data-act UI kit's components.DialogData: the texts and buttons of an InfoDialog.
package components

import uikit.ButtonData

data class DialogData(
    val title: String,
    val product: String,
    val description1: String? = null,
    val description2: String? = null,
    val positiveButton: ButtonData,
    val negativeButton: ButtonData? = null,
)
