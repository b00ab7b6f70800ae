// Stand-in for the data-act UI kit's button.ClickAction: a button's label and its click.
package button

class ClickAction(val title: String, val onClick: () -> Unit)
