/*
 * Provides one shared factory. Each create call returns a new DataSyncManager, and the factory
 * keeps no reference to the managers it creates.
 */
package datasync

import com.philips.ohc.kids.common.datasync.DataSyncManager

/**
 * Builds the data-service client for one base URL, access token and creator/subject id.
 */
class DataSyncManagerFactory private constructor() {

    fun create(baseUrl: String, accessToken: String, creatorSubjectId: String): DataSyncManager =
        DataSyncManager(baseUrl, accessToken, creatorSubjectId)

    companion object {
        private val instance = DataSyncManagerFactory()

        @JvmStatic
        fun getInstance(): DataSyncManagerFactory = instance
    }
}
