/*
 * Names the two button size options, Regular and Dense.
 */
package com.philips.filament.components.button

enum class DlsButtonSize { Regular, Dense }
