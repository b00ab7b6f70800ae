/*
 * Reloads data from the local database, then refreshes the fragment's view.
 */
package com.philips.cl.di.ohc.kids.euData

private fun EUDataSelectProfileFragment.saveExtractedHandleDataCallback() {
        extractDataFromLocalDb()
        refreshView()
}
