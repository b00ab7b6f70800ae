/*
 * Renders the parent-dashboard brush-head banner in Jetpack Compose. ShowBrushHeadBanner reads the
 * profile list and a visibility flag from ParentDashboardViewmodel. While the flag is set, it asks
 * the application's handle container helper whether a connected handle exists. From that answer
 * and a stored notification setting it picks one of three banner states, then clears the flag.
 * BannerView shows one profile at a time in a card, with left and right paging arrows only in the
 * replacement state, and BannerComposable draws the text and forwards taps. For the replacement
 * state, the text fills name and session placeholders in a localized HTML string and converts the
 * parsed result into an AnnotatedString.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import com.philips.cl.di.ohc.kids.AdapterRefreshListener
import com.philips.cl.di.ohc.kids.Dimen
import com.philips.cl.di.ohc.kids.KidsResourceIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

import kotlin.math.ceil

/**
 * Entry composable: it owns the banner state and the paging index, and decides the state once per
 * visible period; onClick is passed unchanged to the text row.
 */
@Composable
fun ShowBrushHeadBanner(
    applicationContext: Context,
    onClick: (BannerStates, Profile) -> Unit
)
{
    val parentDashboardViewmodel = viewModel<ParentDashboardViewmodel>()
    val viewModel = parentDashboardViewmodel
    val profileList by viewModel.getProfileList().collectAsState(initial = emptyList())
    val visible by viewModel.getVisible().collectAsState()
    // Starts at TRADE_UP, so the trade-up text is shown until the handle query answers; remember
    // keeps the chosen state across recompositions.
    val bannerState = remember { mutableStateOf(BannerStates.TRADE_UP) }
    // Position in profileList of the profile being shown; BannerView reads it and its arrows
    // change it, which recomposes the banner with the new profile.
    val currentIndexState = remember { mutableStateOf(0) }

    if (visible) {
        // Keyed on Unit, the effect runs once each time this branch enters composition; after
        // visible turns false and later true again, it runs a fresh query.
        LaunchedEffect(Unit) {
            val handleContainerHelper =
                (applicationContext as OHCApplication).taskHandler.getHandleContainerHelper()
            // The callback's operation argument is unused; when data is null nothing changes and
            // visible stays true, and a non-Boolean data value makes the cast below throw.
            handleContainerHelper.getConnectedHandleExist(
                { operation, data ->
                    data?.let {
                        // Handle the data returned from the operation
                        val brushHeadExist = it as Boolean
                        val isBrushingHeadNotificationActive =
                            SharedPreferencesHelper.getInstance(applicationContext)
                                .getBrushingHeadNotification()
                        // No handle gives TRADE_UP; a handle with the notification setting on
                        // gives BRUSH_HEAD_REPLACEMENT; a handle with it off gives
                        // GENERIC_BRUSH_HEAD_REMINDER.
                        if (!brushHeadExist) {
                            setBannerStates(bannerState, BannerStates.TRADE_UP)
                        } else {
                            if (isBrushingHeadNotificationActive) {
                                setBannerStates(bannerState, BannerStates.BRUSH_HEAD_REPLACEMENT)
                            } else {
                                setBannerStates(
                                    bannerState,
                                    BannerStates.GENERIC_BRUSH_HEAD_REMINDER
                                )
                            }
                        }
                        // Clearing the flag drops the LaunchedEffect from composition, so the
                        // query is not repeated on later recompositions; this only happens when
                        // data was non-null.
                        viewModel.setVisible(false)
                    }
                },
                applicationContext.getContentResolver()
            )
        }
    }
    // Drawn whether or not visible is set, so the banner keeps showing the last chosen state.
    BannerView(
        profileList = profileList,
        bannerType = bannerState.value,
        currentIndexState = currentIndexState,
        onClick = onClick
    )
}

/**
 * Draws nothing when profileList is null or empty; otherwise shows a card with bottom-only rounded
 * corners, height capped by the notification_scroll dimension.
 */
@Composable
fun BannerView(
    profileList: List<Profile>?,
    bannerType: BannerStates,
    currentIndexState: MutableState<Int>,
    onClick: (BannerStates, Profile) -> Unit
) {
    profileList?.let {
        if (profileList.isNotEmpty()) {
            Card(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = dimensionResource(id = Dimen.reg_dimen_12dp),
                    bottomEnd = dimensionResource(id = Dimen.reg_dimen_12dp)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = dimensionResource(id = Dimen.notification_scroll))
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = dimensionResource(id = Dimen.reg_dimen_12dp),
                            bottomEnd = dimensionResource(Dimen.reg_dimen_12dp)
                        )
                    )
                    .background(colorResource(id = AdapterRefreshListener.blue))
                    .padding(
                        start = 0.dp,
                        end = dimensionResource(id = Dimen.padding_3dp),
                        bottom = dimensionResource(id = Dimen.five_dp),
                        top = 0.dp
                    ),
                backgroundColor = colorResource(id = AdapterRefreshListener.blue),
                elevation = 4.dp
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The left arrow appears only in the replacement state with more than one
                    // profile and a profile before the current one; other states never page.
                    if (profileList.size > 1 && currentIndexState.value > 0 && bannerType == BannerStates.BRUSH_HEAD_REPLACEMENT) {
                        Image(
                            painter = painterResource(id = KidsResourceIds.ic_arrow_left_filled),
                            contentDescription = "previousButton",
                            modifier = Modifier
                                .weight(0.07F)
                                .clickable(onClick = {
                                    if (currentIndexState.value > 0) {
                                        // The guard keeps the index from going below zero, so the
                                        // lookup further down never sees a negative index.
                                        currentIndexState.value--
                                    }
                                })
                        )
                    } else {
                        // In paging mode a spacer of the same 0.07 weight takes the missing
                        // arrow's place, so the text keeps its position as the arrows come and go.
                        if (profileList.size>1 && bannerType == BannerStates.BRUSH_HEAD_REPLACEMENT) {
                            Spacer(modifier = Modifier.weight(0.07F))
                        }
                    }
                    // Takes 0.85 of the row's width; with two 0.07 arrow slots, the three weights
                    // add up to 0.99.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.85F)
                            .padding(
                                horizontal = dimensionResource(id = Dimen.item_image_margin),
                                vertical = dimensionResource(id = Dimen.padding_parent_banner)
                            )
                    ) {
                        // coerceAtMost clamps a stale index after the list shrinks: index 3 with
                        // two profiles shows profile 1, the last one.
                        val profile = profileList[currentIndexState.value.coerceAtMost(profileList.size - 1)]
                        profile?.let {
                            BannerComposable(
                                textToShow = buildBannerText(bannerType, profile, LocalContext.current),
                                bannerType = bannerType,
                                profile = profile,
                                showComposableArrow = !(profileList.size > 1 && bannerType == BannerStates.BRUSH_HEAD_REPLACEMENT), // true if condition is false
                                onClick = onClick
                            )
                        }
                    }
                    // Mirror of the left-arrow rule: it appears only while a later profile exists,
                    // otherwise a spacer of equal weight is placed.
                    if (profileList.size > 1 && currentIndexState.value < profileList.size - 1 && bannerType == BannerStates.BRUSH_HEAD_REPLACEMENT) {
                        Image(
                            painter = painterResource(id = KidsResourceIds.ic_arrow_right_filled),
                            contentDescription = "previousButton",
                            modifier = Modifier
                                .weight(0.07F)
                                .clickable(onClick = {
                                    if (currentIndexState.value < profileList.size - 1) {
                                        // Capped at the last index so repeated taps cannot run
                                        // past the end of the list.
                                        currentIndexState.value++
                                    }
                                })
                        )
                    } else {
                        if (profileList.size>1 && bannerType == BannerStates.BRUSH_HEAD_REPLACEMENT) {
                            Spacer(modifier = Modifier.weight(0.07F))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A full-width clickable row that reports the banner state and the shown profile to onClick, with
 * the text and an optional right chevron.
 */
@Composable
fun BannerComposable(
    textToShow: AnnotatedString,
    bannerType: BannerStates,
    profile: Profile,
    showComposableArrow: Boolean,
    onClick: (BannerStates, Profile) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = Dimen.item_padding))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick(bannerType, profile)
            }
    ) {
        // The text scrolls vertically inside its 0.7 weight, since the card's height is capped and
        // long localized strings could otherwise be clipped.
        Text(
            text = textToShow,
            modifier = Modifier
                .weight(0.7F)
                .verticalScroll(rememberScrollState()),
            color = colorResource(id = AdapterRefreshListener.white),
            fontSize = dimensionResource(id = Dimen.parent_dashboard_banner).value.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h1,
            textAlign = TextAlign.Center
        )
        if (showComposableArrow) {
            Image(
                painter = painterResource(id = KidsResourceIds.ic_arrow_right),
                contentDescription = "arrow_right",
                modifier = Modifier.weight(0.2F)
            )
        }
    }
}

/**
 * Writes the new state into the MutableState, which recomposes any composable that reads it.
 */
private fun setBannerStates(setOfData: MutableState<BannerStates>, updatedData: BannerStates) {
    setOfData.value = updatedData
}

/**
 * Every branch delegates to createBannerText; a when used as an expression must be exhaustive, so
 * these three entries cover all BannerStates values.
 */
private fun buildBannerText(
    bannerStates: BannerStates,
    profile: Profile,
    context: Context
): AnnotatedString {
    return when (bannerStates) {
        BannerStates.TRADE_UP,
        BannerStates.BRUSH_HEAD_REPLACEMENT,
        BannerStates.GENERIC_BRUSH_HEAD_REMINDER -> createBannerText(
            bannerStates,
            profile,
            context
        )
    }
}

/**
 * Rounds brushHeadMinutes divided by 60 up, subtracts it from 360, floors the result at 0 and
 * halves it with integer division. Example: 7230 gives 120.5, rounded up to 121; 360 minus 121 is
 * 239, and 239 / 2 is 119.
 */
private fun calculateSessionsLeft(profile: Profile): Int {
    val totalSecondsOfHandleUsed = profile.brushHeadMinutes / 60f
    var timeUsedForHead = ceil(totalSecondsOfHandleUsed.toDouble()).toInt()
    timeUsedForHead = 360 - timeUsedForHead
    // Usage past 360 would make the result negative, so it is clamped, and the replacement wording
    // below is then chosen.
    if (timeUsedForHead < 0) {
        timeUsedForHead = 0
    }
    return timeUsedForHead / 2
}

/**
 * Trade-up and reminder are plain localized strings; only the replacement state uses the profile.
 * Each branch casts context.resources to CustomResource, which throws if the resources are of
 * another type.
 */
private fun createBannerText(
    bannerStates: BannerStates,
    profile: Profile,
    context: Context
): AnnotatedString {
    return when (bannerStates) {
        BannerStates.TRADE_UP ->
            AnnotatedString((context.resources as CustomResource).getResString("trade_up_title"))
        BannerStates.BRUSH_HEAD_REPLACEMENT ->
            buildBrushHeadText(
                sessionsCount = calculateSessionsLeft(profile),
                userName = profile.userName,
                context = context
            )
        BannerStates.GENERIC_BRUSH_HEAD_REMINDER ->
            AnnotatedString((context.resources as CustomResource).getResString("brush_head_reminder_title"))
    }
}

private fun buildBrushHeadText(
    sessionsCount: Int,
    userName: String,
    context: Context
): AnnotatedString {
    var bannerText = (context.resources as CustomResource).getResString("Kid_BrushHeadBanner_Text")
    // A count of zero or less swaps in the time-to-replace string instead of the
    // remaining-sessions one.
    if (sessionsCount <= 0) {
        bannerText = (context.resources as CustomResource).getResString("TimeToReplaceBrushHead")
    }
    // The user name is HTML-escaped before insertion, so markup characters in a name show as text
    // and are not parsed as tags; replace substitutes every occurrence of the placeholder.
    var spannedString =
        if (bannerText.contains("<name>"))
            bannerText.replace(
                "<name>",
                "<font color=\"#A3E3F7\"><b>" + TextUtils.htmlEncode(userName) + "</b></font>"
            )
        else bannerText
    // The session count is an Int, so it needs no escaping; it gets the same colored bold wrapper
    // as the name.
    spannedString =
        if (spannedString.contains("<sessions_left>"))
            spannedString.replace(
                "<sessions_left>",
                "<font color=\"#A3E3F7\"><b>" + sessionsCount + "</b></font>"
            )
        else spannedString
    // Compact mode parses the font and b tags into ForegroundColorSpan and StyleSpan ranges over
    // the plain text.
    val spannedText = HtmlCompat.fromHtml(spannedString, HtmlCompat.FROM_HTML_MODE_COMPACT)
    // The color passed here matches the hex inserted above, so the highlighted name and count keep
    // that color in Compose.
    return applySpans(spannedText, fontColor = Color(0xffa3e3f7))
}

/**
 * Copies the plain characters first, then adds a SpanStyle for each recognized span over the same
 * start and end offsets; these stay valid because the text is not changed.
 */
private fun applySpans(spannedText: Spanned, fontColor: Color): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(spannedText.toString())
    // Apply each span separately
    val spans = spannedText.getSpans(0, spannedText.length, Any::class.java)
    for (span in spans) {
        val start = spannedText.getSpanStart(span)
        val end = spannedText.getSpanEnd(span)

        when (span) {
            is StyleSpan -> {
                when (span.style) {
                    Typeface.BOLD -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold), start, end
                    )

                    Typeface.ITALIC -> builder.addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic), start, end
                    )

                    Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ), start, end
                    )
                }
            }

            is ForegroundColorSpan -> {
                // The span's own color is replaced by fontColor
                val color = fontColor
                // As a result every colored range in a localized string, not only the inserted
                // placeholders, ends up in fontColor.
                builder.addStyle(
                    SpanStyle(color = color), start, end
                )
            }
        }
    }

    return builder.toAnnotatedString()
}
