/*
 * Names the five stored items: access and refresh tokens, user IDs and the IAM auth code.
 */
package com.philips.platform.authsatk

enum class StorageKey(name: String) {
    ACCESS_TOKEN("authSatk-accessToken"),
    REFRESH_TOKEN("authSatk-refreshToken"),
    USER_ID("authSatk-userId"),
    USER_ID_MAPPED_WITH_PH_TO_IAM("authSatk-userId-mapped-in-ph-to-iam"),
    IAM_AUTH_CODE("authSatk-authCode")
}
