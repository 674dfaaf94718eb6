/*
 * Fetches the grace-period flags from the server as a suspend call by wrapping OkHttpUtils's
 * callback request in suspendCoroutine. It sends the stored cookie and app headers to the
 * allow-billing-grace-period endpoint and parses the body with Gson. Network failures come back as
 * Result.failure, while exceptions thrown during setup or parsing reach the caller instead.
 */
package com.lanvodex.swingtrader.android.grace_period.data.data_source

import android.content.Context
import com.google.gson.Gson
import com.lanvodex.swingtrader.android.AppSettings
import com.lanvodex.swingtrader.android.grace_period.data.dto.GracePeriodResponseDto
import com.lanvodex.swingtrader.android.utils.CookieUtil
import com.lanvodex.swingtrader.android.utils.OkHttpUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class GracePeriodRemoteDataSource @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun getGracePeriod(): Result<GracePeriodResponseDto> =
        suspendCoroutine { cont ->
            try{
                val cookie = CookieUtil.getLocalCookie(context)

                val headers = HashMap<String, String>()
                // The Cookie header is added only when a local cookie exists; otherwise the
                // request goes out without one.
                cookie?.let {
                    headers["Cookie"] = it
                }

                headers["ContentType"] = "application/json"
                headers["Application"] = "swtapp"

                // The endpoint path is appended to the base URL configured in AppSettings.
                val url = AppSettings.getInstance().myIBDURL + "/allow-billing-grace-period"
                OkHttpUtils.get(context, url, headers, object: Callback{
                    override fun onFailure(call: Call, e: IOException) {
                        // The IOException is wrapped in the Result rather than thrown, so callers
                        // see it through isFailure.
                        cont.resume(Result.failure(e))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A missing body is read as an empty JSON object, so parsing still
                            // yields a DTO instead of failing on null.
                            val json = response.body?.string() ?: "{}"

                            val responseDto = Gson().fromJson<GracePeriodResponseDto>(json, GracePeriodResponseDto::class.java)

                            cont.resume(Result.success(responseDto))
                        }catch (e: Exception){
                            // Read or parse errors resume with the exception, so they are thrown
                            // from getGracePeriod rather than wrapped in Result.
                            cont.resumeWithException(e)
                        }
                    }

                })
            }catch (e: Exception){
                // Covers failures before the request is sent, such as reading the cookie or the
                // settings.
                cont.resumeWithException(e)
            }
        }
}
