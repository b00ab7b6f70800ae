/*
 * Lists the four button styles: Primary, Outline, Quiet and QuietOutline.
 */
package com.philips.filament.components.button

enum class DlsButtonVariant { Primary, Outline, Quiet, QuietOutline }
