package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The sign-in endpoints of the stand-in (OTP and IVR call, forgot-PIN confirmation); replies carry
 * ResponseCode values in "returncode":
 * - `POST /api/v1/auth/otp/request` {country, phone, provider}: starts an SMS verification of the
 *   number (its code is in ExchangeState.verifications) and returns its ids.
 * - `POST /api/v1/auth/otp/verify` {verificationId, code, firebaseToken}: checks the code (or, without
 *   one, a Firebase ID token issued for the number); a wrong code or one
 *   older than [otpLifetimeMs] is refused (InvalidVerificationId). A right one returns the
 *   completion token, "accountAge" ("old" for a number with an account, else "new") and "pinSetup".
 * - `POST /api/v1/auth/otp/call` {verificationId}: the code is read out in a call (IVR);
 *   `POST /api/v1/auth/otp/status` {verificationId} answers TwilioWaiting until the call was
 *   answered (on the [pollsUntilAnswered]th poll), then verifies like a typed code; TwilioRejected
 *   when no call was asked for.
 * - `POST /api/v1/auth/pin/forgot/confirm` {verificationId, code}: with a verified verification (or
 *   its code) the PIN is cleared, the account's sessions end, and a new PIN is to be set: the
 *   verification counts as verified and its completion token comes back for `.../pin/reset`.
 * - `GET /api/v1/countries`: the sign-in country list ([countries]).
 * - `POST /api/v1/auth/device` {uuid, model, osVersion}: registers the device ([devices]).
 * - `POST /api/v1/auth/country` {country}: whether accounts may sign in from that country.
 * - `POST /api/v1/auth/account` {country, phone, provider}: the lookup before an OTP: refused for
 *   an account blocked by wrong PINs; says whether the provider asked for may be used.
 * - `POST /api/v1/auth/pin/change/request` (Bearer): an SMS code to the signed-in user's number,
 *   before a PIN change.
 * - `POST /api/v1/auth/pin/reset/link` {token}: a reset-PIN link's secure code (the request id of
 *   a verification) counts as a verified code; its ids come back for the PIN reset.
 * - `POST /api/v1/auth/pin/setup` (a new account's first PIN), `.../pin/reset` (after a forgotten
 *   one), `.../pin/change` {verificationId, completeToken, pin}: with the verified verification's
 *   completion token the number's PIN is set (the account made for a new number); a set or reset
 *   PIN comes back with a session (AccessToken, refreshToken).
 * - the security centre (Bearer): `GET /api/v1/security` (transaction PIN on or off, PIN set, where
 *   OTPs go), `POST /api/v1/security/transactionPin` {pin, enable} (a right PIN sends an OTP; wrong
 *   PINs count like sign-in's, the third blocks), `.../transactionPin/verify` {verificationId, code}
 *   (the right code switches it), `.../transactionPin/resend` {verificationId}, `POST
 *   /api/v1/security/password` {current, password} and `GET /api/v1/security/devices`; a pending
 *   transaction ([pendingTransactions]) in the settings, confirmed by `POST .../transaction/confirm`
 *   {id, pin} (a wrong PIN counts down its attempts; none left blocks it).
 */
object AuthRoutes : ExchangeStandIn.AreaRoutes {

    /** What the stand-in keeps about one verification beyond ExchangeState.Verification. */
    class Otp(@Volatile var issuedAt: Long) {
        @Volatile var verified = false
        @Volatile var callStarted = false
        @Volatile var polls = 0
    }

    val otps = ConcurrentHashMap<String, Otp>()
    @Volatile var otpLifetimeMs: Long = 5 * 60 * 1000L
    @Volatile var pollsUntilAnswered: Int = 2

    /** Ages the verification [requestId] past its lifetime (a test's expired code). */
    fun expire(requestId: String) {
        otps[requestId]?.issuedAt = 0L
    }

    /** The countries offered at sign-in: name, dialling code, three-letter code. */
    val countries = listOf(Triple("India", "91", "IND"), Triple("Malta", "356", "MLT"), Triple("United Kingdom", "44", "GBR"))

    /** The registered devices (uuid to model). */
    val devices = ConcurrentHashMap<String, String>()

    /** Users (by id) whose transaction PIN is on. */
    val transactionPin: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Users' passwords (by id); none until one is set. */
    val passwords = ConcurrentHashMap<String, String>()

    /** A transaction waiting for its owner's PIN: [attemptsLeft] wrong PINs more block it. */
    class PendingTransaction(val id: String, val userId: String, val description: String) {
        @Volatile var attemptsLeft: Int = 3
        @Volatile var confirmed: Boolean = false
    }

    /** Transactions waiting for confirmation with the PIN, by id (tests add them). */
    val pendingTransactions = ConcurrentHashMap<String, PendingTransaction>()

    /** The security centre's pending transaction PIN switches: verification id to the user's id. */
    private val switches = ConcurrentHashMap<String, String>()

    private fun masked(phone: String) = if (phone.length > 4) "*".repeat(phone.length - 4) + phone.takeLast(4) else phone

    private fun security(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (!request.path.startsWith("/api/v1/security")) return false
        server.authed(request.exchange, request.authorization) { session ->
            val user = server.state.userById(session.userId)!!
            val json = request.json
            val reply: JsonObject = with(server) {
                when ("${request.method} ${request.path}") {
                    "GET /api/v1/security" -> ok(JsonObject().apply {
                        addProperty("transactionPinEnabled", user.userId in transactionPin)
                        addProperty("pinSet", user.pin.isNotEmpty())
                        addProperty("otpDestination", masked(user.phone))
                        pendingTransactions.values.firstOrNull { it.userId == user.userId && !it.confirmed && it.attemptsLeft > 0 }?.let { t ->
                            add("pendingTransaction", JsonObject().apply {
                                addProperty("id", t.id)
                                addProperty("description", t.description)
                                addProperty("attemptsLeft", t.attemptsLeft)
                            })
                        }
                    })
                    "POST /api/v1/security/transaction/confirm" -> {
                        val t = pendingTransactions[json.str("id").orEmpty()]?.takeIf { it.userId == user.userId && !it.confirmed }
                        when {
                            t == null -> code(ResponseCode.InvalidVerificationId, "No such transaction.")
                            t.attemptsLeft <= 0 -> code(ResponseCode.AccountBlocked, "This transaction is blocked after too many wrong PINs.")
                            user.pin != json.str("pin") -> {
                                t.attemptsLeft--
                                code(ResponseCode.InvalidPin, "Invalid PIN.").apply { addProperty("attemptsLeft", t.attemptsLeft) }
                            }
                            else -> { t.confirmed = true; code(ResponseCode.Success, "") }
                        }
                    }
                    "POST /api/v1/security/transactionPin" -> {
                        if (!user.blocked && user.pin != json.str("pin")) {
                            user.failedPins++
                            if (user.failedPins >= 3) user.blocked = true
                        }
                        when {
                            user.blocked -> code(ResponseCode.AccountBlocked, "Your PIN is blocked after too many wrong attempts.")
                            user.pin != json.str("pin") -> code(ResponseCode.InvalidPin, "Invalid PIN. ${3 - user.failedPins} attempts remaining.")
                            else -> {
                                user.failedPins = 0
                                requestOtp(server, user.phone).also { r ->
                                    switches[r["VerificationRequestId"].asString] = user.userId
                                    r.addProperty("otpDestination", masked(user.phone))
                                }
                            }
                        }
                    }
                    "POST /api/v1/security/transactionPin/verify" -> {
                        val id = json.str("verificationId").orEmpty()
                        val v = server.state.verifications[id]
                        val otp = otps[id]
                        when {
                            v == null || otp == null || switches[id] != user.userId -> code(ResponseCode.InvalidVerificationId, "No such verification.")
                            expired(otp) -> code(ResponseCode.InvalidVerificationId, "The code has expired. Please ask for a new one.")
                            json.str("code") != v.code -> code(ResponseCode.InvalidVerificationId, "The code is incorrect.")
                            else -> {
                                switches.remove(id)
                                if (!transactionPin.remove(user.userId)) transactionPin.add(user.userId)
                                code(ResponseCode.Success, "").apply { addProperty("transactionPinEnabled", user.userId in transactionPin) }
                            }
                        }
                    }
                    "POST /api/v1/security/transactionPin/resend" -> {
                        val old = json.str("verificationId").orEmpty()
                        if (switches.remove(old) != user.userId) code(ResponseCode.InvalidVerificationId, "No such verification.")
                        else requestOtp(server, user.phone).also { r -> switches[r["VerificationRequestId"].asString] = user.userId }
                    }
                    "POST /api/v1/security/password" -> {
                        val password = json.str("password").orEmpty()
                        when {
                            passwords[user.userId]?.let { it != json.str("current") } == true -> code(ResponseCode.OtherException, "The current password is incorrect.")
                            password.length < 8 -> code(ResponseCode.OtherException, "The new password needs at least 8 characters.")
                            else -> { passwords[user.userId] = password; code(ResponseCode.Success, "") }
                        }
                    }
                    "GET /api/v1/security/devices" -> JsonObject().apply {
                        addProperty("returncode", ResponseCode.Success.value)
                        add("data", com.google.gson.JsonArray().apply {
                            devices.forEach { (uuid, model) -> add(JsonObject().apply { addProperty("uuid", uuid); addProperty("model", model) }) }
                        })
                    }
                    else -> code(ResponseCode.ApiUrlNotfound, "Not found")
                }
            }
            server.reply(request.exchange, 200, reply)
        }
        return true
    }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (security(server, request)) return true
        if (request.method == "GET" && request.path == "/api/v1/countries") {
            server.reply(request.exchange, 200, JsonObject().apply {
                add("countryDetails", com.google.gson.JsonArray().apply {
                    countries.forEach { (name, isd, iso3) ->
                        add(JsonObject().apply {
                            addProperty("CountryName", name)
                            addProperty("CountryISDCode", isd)
                            addProperty("CountryCode3digit", iso3)
                            addProperty("AllowsRegistration", true)
                        })
                    }
                })
            })
            return true
        }
        if (request.method != "POST") return false
        if (request.path == "/api/v1/auth/pin/change/request") {
            server.authed(request.exchange, request.authorization) { session ->
                val phone = server.state.userById(session.userId)?.phone.orEmpty()
                server.reply(request.exchange, 200, requestOtp(server, phone))
            }
            return true
        }
        val reply: JsonObject = with(server) {
            val json = request.json
            when (request.path) {
                "/api/v1/auth/otp/request" -> requestOtp(server, json.str("phone").orEmpty())
                "/api/v1/auth/pin/setup", "/api/v1/auth/pin/reset", "/api/v1/auth/pin/change" ->
                    withOtp(server, json.str("verificationId")) { v, otp ->
                        val pin = json.str("pin").orEmpty()
                        val user = server.state.users[v.phone]
                        when {
                            !otp.verified || json.str("completeToken") != "VC-" + v.requestId ->
                                code(ResponseCode.InvalidVerificationId, "Please verify your number first.")
                            pin.length != 4 || !pin.all(Char::isDigit) -> code(ResponseCode.OtherException, "The PIN has 4 digits.")
                            request.path.endsWith("setup") && user != null && user.pin.isNotEmpty() ->
                                code(ResponseCode.OtherException, "This account already has a PIN.")
                            !request.path.endsWith("setup") && user == null -> code(ResponseCode.InvalidPhoneHash, "Unknown account")
                            else -> {
                                val account = (user ?: server.state.addUser(v.phone, pin, 0.0)).apply {
                                    this.pin = pin
                                    failedPins = 0
                                    blocked = false
                                }
                                server.state.verifications.remove(v.requestId)
                                code(ResponseCode.Success, "Your PIN is set.").apply {
                                    // A set or reset PIN signs the account in.
                                    if (!request.path.endsWith("change")) {
                                        val session = server.state.issue(account)
                                        addProperty("AccessToken", session.accessToken)
                                        addProperty("refreshToken", session.refreshToken)
                                    }
                                }
                            }
                        }
                    }
                "/api/v1/auth/device" -> {
                    val uuid = json.str("uuid").orEmpty()
                    if (uuid.isEmpty()) code(ResponseCode.OtherException, "No device id")
                    else {
                        devices[uuid] = json.str("model").orEmpty()
                        code(ResponseCode.Success, "")
                    }
                }
                "/api/v1/auth/country" ->
                    if (countries.any { it.third == json.str("country") }) code(ResponseCode.Success, "")
                    else code(ResponseCode.OtherException, "Sign-in is not offered in this country.")
                "/api/v1/auth/account" -> {
                    val user = server.state.users[json.str("phone").orEmpty()]
                    if (user != null && user.blocked) {
                        code(ResponseCode.AccountBlockDuetoTooManyPINattempts, "Your account is blocked after too many wrong PINs.")
                    } else code(ResponseCode.Success, "").apply { addProperty("isOtpProviderAllowed", true) }
                }
                "/api/v1/auth/pin/reset/link" -> withOtp(server, json.str("token")) { v, otp ->
                    if (expired(otp)) code(ResponseCode.InvalidVerificationId, "The link has expired.")
                    else verified(server, v, otp)
                }
                "/api/v1/auth/otp/verify" -> withOtp(server, json.str("verificationId")) { v, otp ->
                    val firebasePhone = com.google.firebase.auth.FirebaseUser.phoneOfToken(json.str("firebaseToken"))
                    when {
                        expired(otp) -> code(ResponseCode.InvalidVerificationId, "The code has expired. Please ask for a new one.")
                        json.str("code").isNullOrEmpty() && !firebasePhone.isNullOrEmpty() && firebasePhone.endsWith(v.phone) ->
                            verified(server, v, otp)
                        json.str("code") != v.code -> code(ResponseCode.InvalidVerificationId, "The code is incorrect.")
                        else -> verified(server, v, otp)
                    }
                }
                "/api/v1/auth/otp/call" -> withOtp(server, json.str("verificationId")) { _, otp ->
                    otp.callStarted = true
                    otp.polls = 0
                    code(ResponseCode.Success, "You will get a call with your code shortly.")
                }
                "/api/v1/auth/otp/status" -> withOtp(server, json.str("verificationId")) { v, otp ->
                    when {
                        !otp.callStarted -> code(ResponseCode.TwilioRejected, "No call was asked for.")
                        ++otp.polls < pollsUntilAnswered -> code(ResponseCode.TwilioWaiting, "Waiting for the call to be answered.")
                        else -> verified(server, v, otp)
                    }
                }
                "/api/v1/auth/pin/forgot/confirm" -> withOtp(server, json.str("verificationId")) { v, otp ->
                    val user = server.state.users[v.phone]
                    when {
                        user == null -> code(ResponseCode.InvalidPhoneHash, "Unknown account")
                        !otp.verified && json.str("code") != v.code ->
                            code(ResponseCode.InvalidVerificationId, "The code is incorrect.")
                        else -> {
                            user.pin = ""
                            user.failedPins = 0
                            user.blocked = false
                            server.state.sessions.values.removeIf { it.userId == user.userId }
                            // The confirmed code completes the verification: its token sets the new PIN (pin/reset).
                            verified(server, v, otp).apply { addProperty("err", "Your PIN was reset. Please set a new PIN.") }
                        }
                    }
                }
                else -> return false
            }
        }
        server.reply(request.exchange, 200, reply)
        return true
    }

    private fun requestOtp(server: ExchangeStandIn, phone: String): JsonObject {
        if (phone.isEmpty() || !phone.all(Char::isDigit)) {
            return server.code(ResponseCode.OtherException, "Please enter a valid mobile number.")
        }
        val v = ExchangeState.Verification(
            server.state.nextId("VR"), server.state.nextId("VI"), phone,
            (100000 + java.util.Random().nextInt(900000)).toString(), 1,
        )
        server.state.verifications[v.requestId] = v
        otps[v.requestId] = Otp(System.currentTimeMillis())
        return server.code(ResponseCode.Success, "").apply {
            addProperty("VerificationRequestId", v.requestId)
            addProperty("VerificationIntId", v.intId)
        }
    }

    private inline fun withOtp(
        server: ExchangeStandIn, id: String?, block: (ExchangeState.Verification, Otp) -> JsonObject,
    ): JsonObject {
        val v = id?.let { server.state.verifications[it] }
            ?: return server.code(ResponseCode.InvalidVerificationId, "No such verification.")
        // Verifications started elsewhere (forgot PIN) get their record on first use.
        return block(v, otps.getOrPut(v.requestId) { Otp(System.currentTimeMillis()) })
    }

    private fun expired(otp: Otp) = System.currentTimeMillis() - otp.issuedAt > otpLifetimeMs

    private fun verified(server: ExchangeStandIn, v: ExchangeState.Verification, otp: Otp): JsonObject {
        otp.verified = true
        val user = server.state.users[v.phone]
        return server.code(ResponseCode.Success, "").apply {
            addProperty("VerificationCompleteToken", "VC-" + v.requestId)
            addProperty("VerificationRequestId", v.requestId)
            addProperty("VerificationIntId", v.intId)
            addProperty("accountAge", if (user != null) "old" else "new")
            addProperty("pinSetup", if (user != null && user.pin.isNotEmpty()) 1 else 0)
        }
    }
}
