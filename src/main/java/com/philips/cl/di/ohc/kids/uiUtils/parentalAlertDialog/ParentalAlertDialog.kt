/*
 * Shows a parental alert as a fragment-managed dialog whose content is drawn with Compose. Callers
 * fill a Builder with texts and listeners, and build() passes them to the private constructor.
 * onCreateView strips the platform dialog's title and background and hosts a Compose Dialog and
 * Surface, which pass the texts and callbacks to dialogLayout. Every close path goes through the
 * fragment's dismiss(), so the fragment and its window close together.
 */
package com.philips.cl.di.ohc.kids.uiUtils.parentalAlertDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment

/**
 * The private constructor means instances come from Builder or from the empty constructor below,
 * and the values stay fixed once built.
 */
class ParentalAlertDialog private constructor(
    val title: String,
    val message: String,
    val negativeButtonText: String,
    val positiveButtonText: String?,
    val positiveListener: PositiveButtonClickListener?,
    val negativeListener: NegativeButtonClickListener?
) : DialogFragment() {

    /** The fragment manager recreates a showing dialog through this constructor. */
    constructor() : this("", "", "", null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its texts and listeners, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removing the title bar and making the window transparent leaves only the Compose Surface
        // visible, without a framed platform box behind it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return ComposeView(requireContext()).apply {
            setContent {
                // Back press and outside taps are ignored, so the dialog closes only through the
                // callbacks. Turning off the platform default width lets the Surface fractions
                // below decide the size.
                Dialog(
                    onDismissRequest = { dismiss() },
                    properties = DialogProperties(
                        dismissOnClickOutside = false,
                        dismissOnBackPress = false,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // The fractions apply to the space the Dialog gives. For example, a 1000×2000
                    // px space gives a Surface 700 px wide and 1200 px tall.
                    Surface(
                        modifier = Modifier
                            .fillMaxHeight(0.6f)
                            .fillMaxWidth(0.7f),
                        elevation = 8.dp,
                    ) {
                        // Each button closes the dialog first and then calls its listener if one
                        // was set. With a null listener, a button only closes the dialog.
                        dialogLayout(
                            title = title,
                            message = message,
                            negativeButtonText = negativeButtonText,
                            positiveButtonText = positiveButtonText,
                            onDismiss = { dismiss() },
                            onPositiveClick = {
                                dismiss()
                                positiveListener?.onClick()
                            },
                            onNegativeClick = {
                                dismiss()
                                negativeListener?.onClick()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Strings default to empty and the positive text to null, so build() works even when no setter
     * was called.
     */
    class Builder {
        private var title: String = ""
        private var message: String = ""
        private var negativeButtonText: String = ""
        private var positiveButtonText: String? = null
        private var negativeListener: NegativeButtonClickListener? = null
        private var positiveListener: PositiveButtonClickListener? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButtonText(text: String): Builder {
            positiveButtonText = text
            return this
        }

        fun setPositiveButtonListener(onPositiveButtonClickListener: PositiveButtonClickListener): Builder {
            positiveListener = onPositiveButtonClickListener
            return this
        }

        fun setNegativeButtonText(text: String): Builder {
            negativeButtonText = text
            return this
        }

        /**
         * Each call creates a new dialog instance that shares the same listener objects.
         */
        fun build(): ParentalAlertDialog {
            return ParentalAlertDialog(
                title,
                message,
                negativeButtonText,
                positiveButtonText,
                positiveListener,
                negativeListener
            )
        }
    }

    /**
     * Being a plain Kotlin interface rather than a fun interface, callers implement it with an
     * object expression, not a bare lambda.
     */
    @FunctionalInterface
    interface PositiveButtonClickListener {
        fun onClick()
    }

    @FunctionalInterface
    interface NegativeButtonClickListener {
        fun onClick()
    }


}
