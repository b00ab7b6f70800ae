package modifiers

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] to this Modifier only when [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
