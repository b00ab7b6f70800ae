// Stand-in for the data-act UI kit's uikit.ButtonData: a button's label and the action its click runs.
package uikit

data class ButtonData(
    val title: String,
    val clickAction: () -> Unit,
)
