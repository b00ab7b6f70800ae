/*
 * Gives the mainland China version of the shared COPPA privacy dialog. It fixes the accept label
 * and takes the reject label from `actionCode`. It also builds the policy text, in which the
 * privacy-policy and terms names become links. The dialog flow itself stays in
 * `CoppaDialogController`.
 */
package com.philips.cl.di.ohc.kids.coppa

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.philips.cl.di.ohc.kids.StringResources
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils

/**
 * Privacy dialog for mainland China.
 *
 * ----- [policyFormat], when set, is the format of the policy text; otherwise the new user policy text is used.
 * ----- [actionCode] is the label of the reject action.
 */
class ChinaPrivacyDialog @JvmOverloads constructor(
    private val context: Context,
    private val labelRes: Int,
    private val fragmentManager: FragmentManager,
    private val onClickListener: View.OnClickListener,
    private val clickCallback: CoppaDialogController.CoppaCallback,
    private val policyFormat: String?,
    @StringRes private val actionCode: Int = StringResources.MAINLAND_CHINA_TENCENT_PRIVACY_ACK_REJECT_NEW_USER
) : CoppaDialogController(context,labelRes,fragmentManager,onClickListener,clickCallback,policyFormat) {

    override fun dismissPrivacyDialog() {
        super.dismissPrivacyDialog()
    }

    override fun getAgreeLabel(): Int {
        return StringResources.MAINLAND_CHINA_TENCENT_PRIVACY_ACK_ACCEPT
    }

    /**
     * Without an explicit argument this is the new-user reject label from the constructor default.
     */
    override fun getRejectLabel(): Int {
        return actionCode
    }

    /**
     * The format takes two arguments, privacy name first and terms name second. For example, with
     * the format "Read %s and %s", "P" and "T" give "Read P and T". Those same two strings are
     * then made into links.
     */
    override fun buildPolicyText(): Spannable {
        val privacyString = context.resources.getString(StringResources.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY)
        val termsCondition = context.resources.getString(StringResources.MAINLAND_CHINA_TENCENT_TERMS_COND)
        val description: String
        // Both null and "" fall back to the built-in new-user format.
        if (policyFormat.isNullOrEmpty()) {
            description = String.format(
                context.resources.getString(StringResources.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_NEW_USER),
                privacyString,
                termsCondition
            )
        } else {
            description = String.format(policyFormat, privacyString, termsCondition)
        }
        // The two lists are parallel: the link text at index i gets the span at index i. Adding to
        // them out of order would link each text to the other's action.
        val linksToClick = ArrayList<String>()
        val listeners = ArrayList<ClickableSpan>()
        linksToClick.add(privacyString)
        listeners.add(ppSpan)
        linksToClick.add(termsCondition)
        listeners.add(tcSpan)
        return UiUtils.setHyperLinkOn(description, linksToClick, listeners)
    }

    override fun showDialogForType() {

        super.showDialogForType()

    }
}
