package com.philips.platform.authsatk.client.ph

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache

/**
 * PhAuthTokenClient's default queue: plain HTTP through HttpURLConnection, nothing cached (token
 * answers must never be served from a cache). PhAuthTokenClient starts it.
 */
fun newRequestQueue(): RequestQueue = RequestQueue(NoCache(), BasicNetwork(HurlStack()))
