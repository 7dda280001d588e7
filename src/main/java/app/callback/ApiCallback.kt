package app.callback

import app.net.EmptyResult
import app.net.PurchaseVerifier
import app.net.RequestHolder
import app.net.ValueResult
import app.net.VerificationResult
import app.request.BillingRequestType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Resumes [continuation] with the server's answer read as a VerificationResult (a ValueResult),
 * or with an EmptyResult when the call failed, the status was not 2xx or the body was unreadable.
 */
class ApiCallback(
    private val verifier: PurchaseVerifier,
    private val continuation: Continuation<Any?>,
    type: BillingRequestType,
) : RequestHolder(), Callback<ResponseBody> {

    init {
        request = type
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        val result = try {
            if (response.isSuccessful && body != null) {
                verifier.lock.fromJson(body.charStream(), VerificationResult::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        } finally {
            body?.close()
        }
        continuation.resume(if (result != null) ValueResult(result) else EmptyResult())
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        continuation.resume(EmptyResult())
    }
}
