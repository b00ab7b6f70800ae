// Stand-in for the data-act UI kit's actions.DialogAction: a dialog button's label and its click.
package actions

class DialogAction(val title: String, val onClick: () -> Unit)
