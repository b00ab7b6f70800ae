/*
 * Closed set of sizes, either one of two shared singletons or a Custom Dp, all read through value.
 */
package app.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A named size the components share, or a custom one.
 */
sealed class SizeTokenGroups(val value: Dp) {
    /** Icon size inside buttons and checkboxes. */
    object ButtonWeightToken : SizeTokenGroups(16.dp)

    /** Small spacing step. */
    object SpacingSSM : SizeTokenGroups(4.dp)

    /**
     * Not a data class, so two Custom instances with the same value are not equal.
     */
    class Custom(value: Dp) : SizeTokenGroups(value)
}
