/*
 * Resets moment-related columns in several content-provider tables and reports the number of
 * updated rows to a caller callback. resetMomentInformation queues a Message on the TaskHandler
 * with code 129 and a list holding this helper, the CallerDataCallback and the ContentResolver.
 * onResponse is later called with that list and code 129, runs the reset, and passes the total to
 * the callback. The list order is fixed: onResponse reads the callback from index 1.
 */
package com.philips.cl.di.ohc.kids.model

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.os.Message
import com.philips.cl.di.ohc.kids.model.provider.DBConstants
import com.philips.cl.di.ohc.kids.task.TaskHandler

class CommonDataContainerHelper(val context: Context,
                                val taskHandler: TaskHandler): ContainerHelperCallback {
    /**
     * Returns the sum of rows updated in six tables, e.g. 2 profiles plus 3 sessions gives 5. No
     * transaction wraps the updates, so a throw keeps earlier rows changed and returns the partial
     * count. If the second update throws, the first table's count is lost and 0 is returned.
     */
    private fun resetMomentsDataFromAllTables(contentResolver: ContentResolver): Int {
        var statusCode = 0
        try {
            val contentValues = ContentValues()
            contentValues.putNull("momentId")
            contentValues.putNull("momentCreatedDate")
            contentValues.putNull("momentLastModifiedDate")
            contentValues.put("momentVersion", 0)
            contentValues.put("syncState", 0)
            // A null selection and null arguments make each update apply to every row of its
            // table.
            val updateCount: Int = contentResolver.update(
                DBConstants.PROFILE_CONTENT_URI, contentValues, null, null
            )
            statusCode = updateCount + contentResolver.update(
                DBConstants.SMIGGLE_CONTENT_URI, contentValues, null, null
            )
            statusCode += contentResolver.update(
                DBConstants.HANDLE_CONTENT_URI, contentValues, null, null
            )
            statusCode += contentResolver.update(
                DBConstants.PROFILE_AWARDS_CONTENT_URI, contentValues, null, null
            )
            statusCode += contentResolver.update(
                DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, contentValues, null, null
            )
            statusCode += contentResolver.update(
                DBConstants.BRUSHING_SESSION_CONTENT_URI, contentValues, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusCode
    }

    override fun onResponse(response: Any?, responseCode: Int, contentResolver: ContentResolver) {
        // Only code 129 is handled, and every other code is ignored; a response that is not an
        // ArrayList throws ClassCastException.
        val list = response as ArrayList<*>
        when (responseCode) {
            // request to reset the moment data
            129 ->
            {
                val resetMoments = resetMomentsDataFromAllTables(contentResolver)
                (list[1] as CallerDataCallback).onContainerResponse(responseCode, resetMoments)
            }
        }
    }

    fun resetMomentInformation(callerDataCallback: CallerDataCallback, contentResolver: ContentResolver)
    {
        val message = Message()
        message.arg1 = 129
        // Callback at index 1 and resolver at index 2; keep this order in step with onResponse.
        val arrayList = ArrayList<Any?>()
        arrayList.add(this)
        arrayList.add(callerDataCallback)
        arrayList.add(contentResolver)
        message.obj = arrayList
        taskHandler.addMessages(message)
    }
}
