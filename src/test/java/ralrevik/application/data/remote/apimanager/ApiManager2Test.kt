/*
 * Drives ApiManager2's PIN calls for one ExchangeStandIn user and collects every callback in a
 * single queue, so each reply is checked in the order its call was made. A wrong PIN yields
 * InvalidPin. The right PIN stores an access token that the server resolves to a session. Forgot
 * PIN returns ids matching a stored verification of the forget-PIN type. After the successful
 * sign-in, two wrong PINs still give InvalidPin, the third gives AccountBlocked, and then even the
 * right PIN is refused.
 */
package ralrevik.application.data.remote.apimanager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification
import standin.ExchangeStandIn

/**
 * The PIN screens' account calls against the stand-in: a wrong PIN fails with InvalidPin, the
 * right one starts a session (the token is stored), forgot PIN starts an SMS verification, and the
 * third wrong PIN in a row blocks the account.
 */
@RunWith(RobolectricTestRunner::class)
class ApiManager2Test {
    /**
     * Each reply is queued with a flag that is true for onResponse and false for onFailure.
     */
    private class Replies : ApiCallback {
        val queue = LinkedBlockingQueue<Pair<Boolean, ApiResponse>>()
        override fun onResponse(response: ApiResponse) { queue += true to response }
        override fun onFailure(response: ApiResponse) { queue += false to response }

        /** Runs the main looper until the reply arrives there. */
        fun next(): Pair<Boolean, ApiResponse> {
            // Replies are delivered on the main looper, so the loop idles it and polls the queue
            // 20 ms at a time; after 10 seconds with no reply it fails.
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                queue.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
            }
            throw AssertionError("no reply")
        }
    }

    @Test
    fun pinChecksSessionsForgotPinAndBlocking() {
        val server = ExchangeStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        server.state.addUser("9888800001", "4321", 0.0)
        val store = AuthTokenStore(context)
        // The stored phone number tells the PIN calls which user they address.
        store.phone = "9888800001"
        val disposables = CompositeDisposable()
        val replies = Replies()

        ApiManager2.submitPinSimple(disposables, context, "1111", replies)
        val wrong = replies.next()
        assertEquals(false, wrong.first)
        // InvalidPin arrives through onFailure, so the flag is false.
        assertEquals(ResponseCode.InvalidPin.value, wrong.second.returncode)

        ApiManager2.submitPin(disposables, context, "4321", replies, true, -1, true)
        val right = replies.next()
        assertEquals(true, right.first)
        assertNotNull(store.accessToken)
        // The server resolving the token shows it was really issued for a session, not only saved
        // locally.
        assertNotNull(server.state.check(store.accessToken))

        ApiManager2.requestForgotPin(disposables, context, replies)
        // The cast fails if the reply has any other response type.
        val forgot = replies.next().second as ReturnRequestSMSVerification
        val verification = server.state.verifications[forgot.VerificationRequestId]!!
        assertEquals(forgot.VerificationIntId, verification.intId)
        assertEquals(PinRequestType.ForgetPinRequest.value, verification.type)

        // Counted from the successful sign-in, the first two wrong PINs are refused without
        // blocking.
        repeat(2) {
            ApiManager2.submitPinSimple(disposables, context, "0000", replies)
            assertEquals(ResponseCode.InvalidPin.value, replies.next().second.returncode)
        }
        ApiManager2.submitPinSimple(disposables, context, "0000", replies)
        val blocked = replies.next().second
        assertEquals(ResponseCode.AccountBlocked.value, blocked.returncode)
        // The reply carries a blocked flag as well as the code.
        assertTrue(blocked.blocked)
        // Blocked: even the right PIN is refused now.
        ApiManager2.submitPin(disposables, context, "4321", replies, false, -1, true)
        assertEquals(ResponseCode.AccountBlocked.value, replies.next().second.returncode)
        // Disposes any calls still subscribed.
        disposables.clear()
    }
}
