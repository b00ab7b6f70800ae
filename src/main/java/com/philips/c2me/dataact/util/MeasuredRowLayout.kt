package com.philips.c2me.dataact.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import kotlin.jvm.internal.Ref

/**
 * A custom layout composable that measures and arranges its children in a row while
 * ensuring uniform vertical height across all items.
 * It behaves like [androidx.compose.foundation.layout.Row] but unifies the height of all
 * measurable children to match the tallest one.
 * This layout uses [SubcomposeLayout], retains the original width of the items,
 * and applies a uniform fixed height to all the children.
 */
@Composable
fun MeasuredRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // maxHeight is set anew on every measure pass, so the tallest-child pass reruns.
    val maxHeight = Ref.IntRef()

    SubcomposeLayout(modifier) { constraints ->
        val looseConstraints = constraints.copy(minWidth = 0)
        var startIndex = 0

        // The first pass measures the children loosely to find the tallest one. startIndex ends at
        // the child count, and the second subcompose uses one past it, so its slot id differs from
        // the first even with no children. For example, heights
        // 20, 32 and 24 give every child a fixed height of 32.
        val initialMeasurables = subcompose(0, content)
        val initialPlaceables = initialMeasurables.map {
            startIndex++
            it.measure(looseConstraints)
        }
        // maxOfOrNull gives a zero height when content emits no children.
        maxHeight.element = initialPlaceables.maxOfOrNull { it.height } ?: 0

        val measurables = subcompose(startIndex + 1, content)

        val placeables = measurables.map {
            it.measure(
                looseConstraints.copy(
                    minHeight = maxHeight.element,
                    maxHeight = maxHeight.element,
                ),
            )
        }

        // With both axes bounded, the row takes the full max width. Otherwise the widths are
        // summed and clamped, so 40 + 60 under a max of 80 gives 80.
        val width = if (constraints.hasBoundedWidth && constraints.hasBoundedHeight) {
            constraints.maxWidth
        } else {
            placeables.sumOf { it.width }
                .coerceIn(constraints.minWidth, constraints.maxWidth)
        }

        val xPos = Ref.IntRef()

        layout(width, maxHeight.element) {
            placeables.forEach { placeable ->
                // Each child follows the current widths of the ones before it.
                placeable.place(xPos.element, 0)
                xPos.element += placeable.width
            }
        }
    }
}
