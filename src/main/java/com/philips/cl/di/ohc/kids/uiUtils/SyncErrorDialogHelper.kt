/*
 * Reads the saved sync error state and, only for a connection error or a server error, shows a
 * RestoreConnectionDialog. The dialog's title and two description lines are picked per state and
 * handed over in a Bundle. setAppContext must run before showErrorDialogIfNeeded, because both
 * lookups go through appContext. Any dialog already held under the same tag is dismissed first, so
 * repeat calls replace the dialog instead of stacking it.
 */
package com.philips.cl.di.ohc.kids.uiUtils

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState
import com.philips.cl.di.ohc.kids.dsc.ui.RestoreConnectionDialog
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

object SyncErrorDialogHelper {
    /**
     * lateinit, so reading it before setAppContext throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    fun setAppContext(context: Context) {
        appContext = context
    }

    fun showErrorDialogIfNeeded(fragmentManager: FragmentManager) {
        val sharedPreferencesHelper =
            SharedPreferencesHelper.getInstance(appContext)
        val errorState = sharedPreferencesHelper.getErrorStateEnum()

        // Every other state value returns without showing anything.
        if (errorState == SyncErrorState.CONNECTION_ERROR || errorState == SyncErrorState.SERVER_ERROR) {
            showErrorDialog(errorState, fragmentManager)
        }
    }

    private fun showErrorDialog(
        syncErrorState: SyncErrorState,
        fragmentManager: FragmentManager,
    ) {
        val dismissListener = RestoreDialogListener()
        val bundle = Bundle()

        // The resources are cast to CustomResource, which throws ClassCastException if they are
        // another type. Any state that is not SERVER_ERROR takes the connection-error strings
        // here.
        val dialogTitleText: String =
            if (syncErrorState == SyncErrorState.SERVER_ERROR) {
                (appContext.resources as CustomResource).getResString("server_error_popup_title")
            } else {
                (appContext.resources as CustomResource).getResString("connection_error_popup_title")
            }
        // The dialog gets its three strings under these exact Bundle keys.
        bundle.putString("dialogTitleText", dialogTitleText)

        val dialogPrimaryText: String =
            if (syncErrorState == SyncErrorState.SERVER_ERROR) {
                (appContext.resources as CustomResource).getResString("server_error_popup_description_one")
            } else {
                (appContext.resources as CustomResource).getResString("connection_error_popup_description_one")
            }
        bundle.putString("dialogPrimaryText", dialogPrimaryText)

        val dialogSecondaryText: String =
            if (syncErrorState == SyncErrorState.SERVER_ERROR) {
                (appContext.resources as CustomResource).getResString("server_error_popup_description_two")
            } else {
                (appContext.resources as CustomResource).getResString("connection_error_popup_description_two")
            }
        bundle.putString("dialogSecondaryText", dialogSecondaryText)

        val restoreConnectionDialog = RestoreConnectionDialog()
        restoreConnectionDialog.arguments = bundle
        restoreConnectionDialog.listener = dismissListener

        // The fragment under this tag is cast to RestoreConnectionDialog, so a different fragment
        // type under the same tag would throw ClassCastException.
        val prev = fragmentManager.findFragmentByTag("RestoreConnectionDialog")

        if (prev != null) {
            val df = prev as RestoreConnectionDialog
            df.dismiss()
        }

        restoreConnectionDialog.show(fragmentManager, "RestoreConnectionDialog")
    }

    class RestoreDialogListener : RestoreConnectionDialog.DismissListener {
        /**
         * Empty, so dismissing the dialog triggers no follow-up here.
         */
        override fun onDismiss() {}
    }
}
