/*
 * Lists the states a primary data restore can report: not started, no internet access, failed, and
 * an in-progress and a restored value for each of profile, rewards and brushing data.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.restore

enum class PrimaryDataRestoreStates {
    NOT_STARTED, //No restore operation has started
    NO_INTERNET_ACCESS,
    PROFILE_DATA_RESTORE_IN_PROGRESS,
    PROFILE_DATA_RESTORED,
    REWARDS_DATA_RESTORE_IN_PROGRESS,
    REWARDS_DATA_RESTORED,
    BRUSHING_DATA_RESTORE_IN_PROGRESS,
    BRUSHING_DATA_RESTORED,
    DATA_RESTORE_FAILED
}
