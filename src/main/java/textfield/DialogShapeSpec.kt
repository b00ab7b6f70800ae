package textfield

import app.spacing.SizeTokenGroups

/**
 * Size of the icon inside a text field button.
 */
data class DialogShapeSpec(
    val size: SizeTokenGroups,
)
