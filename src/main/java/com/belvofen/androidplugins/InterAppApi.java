/*
 * Defines the shared vocabulary between native code and Unity: integer ids for data sets and
 * commands, and the result codes returned across the bridge.
 */
package com.belvofen.androidplugins;

public class InterAppApi {
    /**
     * Each value equals the constant's ordinal, and InterAppWrapper turns incoming ints back into
     * constants with values()[id]. New constants must therefore be appended with the next number,
     * and reordering would break the mapping.
     */
    public enum ApplicationData {
        TestData(0),
        Profile(1),
        ProfileSmiggle(2),
        ProfileBrushingSessions(3),
        ProfileAwards(4),
        ProfileParentAwards(5),
        BrushHandle(6),
        Awards(7),
        ParentalAwards(8),
        Locale(9),
        LocalizedStrings(10),
        ProfileImage(11),
        MusicStatus(12),
        SoundEffectStatus(13),
        UnitySuspendStatus(14),
        SparklyBedtime(15),
        UnityQueryString(16),
        UnityQueryResult(17),
        UnityInvocationParameters(18),
        UnityInvocationResult(19),
        UserInfo(20),
        LoginNudgeStatus(21),
        DataSyncErrorState(22);

        private int value;

        ApplicationData(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Same rule as ApplicationData: values run from 0 to 30 in declaration order, and callers
     * index values() with the integer they receive.
     */
    public enum ApplicationCommand {
        TestCommand(0),
        UpdateTestData(1),
        ShowTestView(2),
        UpdateProfile(3),
        UpdateProfileSmiggle(4),
        UpdateProfileBrushingSessions(5),
        UpdateProfileAwards(6),
        UpdateProfileParentAwards(7),
        UpdateHandle(8),
        UpdateAwards(9),
        UpdateParentalAwards(10),
        UpdateLocale(11),
        ShowProfiles(12),
        ShowSettings(13),
        ShowKidsDashboard(14),
        ShowParentsDashboard(15),
        ShowFAQs(16),
        UpdateMusicStatus(17),
        UpdateSoundEffectStatus(18),
        SwitchToBackgroundMode(19),
        UpdateSuspendUnity(20),
        UpdateSparklyBedtime(21),
        ShowTradeupPopup(22),
        StartUnityQuery(23),
        ReceiveUnityQueryResults(24),
        StartUnityInvocation(25),
        ReceiveUnityInvocationResults(26),
        ShowTrialInterceptCommand(27),
        ShowDataSyncError(28),
        ShowSparklyAdventure(29),
        GoBackToKidsDashboard(30);

        private int value;

        ApplicationCommand(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Crosses the bridge as its ordinal, so APIResultSuccess is 0 and APIResultCommandDoesNotExist
     * is 5. Reordering changes the codes the other side sees.
     */
    public enum ApiResult {
        APIResultSuccess,
        APIResultError,
        APIResultViewDoesNotExist,
        APIResultNotMyData,
        APIResultNoData,
        APIResultCommandDoesNotExist
    }
}
