package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The KYC endpoints of the stand-in, all with Bearer; each user's KYC is a [KycRecord] in
 * [records] (tests set the state the server reports there):
 * - `GET /api/v1/user/details`: the user (id, phone, KYC [level]) with their KYC status (`kycStatus`);
 * - `POST /api/v1/kyc/initiate`: starts the user's KYC (not verified yet, no documents) and
 *   returns the status;
 * - `POST /api/v1/kyc/aml` ({"occupationId","fundsSourceId"}): keeps the occupation and source of
 *   funds declaration and returns the status.
 * - `POST /api/v1/kyc/consent` ({"accepted","isPep"}): records the consents and the PEP declaration;
 * - `POST /api/v1/kyc/flow` ({"flow"}: Auto or Manual): the vendor flow the user switches to;
 * - `POST /api/v1/kyc/reattempt`: a rejected KYC starts again while re-attempts are left;
 * - `GET /hv/v1/result/{transactionId}` (the vendor SDK stand-in, no Bearer): the vendor's decision
 *   for the started transaction, [KycRecord.hvOutcome] (tests set it), which then becomes the
 *   user's status (auto_approved verified, needs_review in process, auto_declined rejected with
 *   [KycRecord.hvDeclineReason]; user_cancelled and error leave it).
 * Initiate and re-attempt hand back the vendor SDK's configuration (`hv`: appId, appKey,
 * workflowId of the flow, a new transactionId).
 * The status is what KycStatusResponse reads: verificationStatus (KycVerificationStatus: 1 not
 * verified, 2 in process, 3 verified, 4 rejected), isKYCInitiated, rejectReason, totalPoints,
 * documentDetails [{documentType, docStatus}] and declaration.
 */
object KycRoutes : ExchangeStandIn.AreaRoutes {

    class KycRecord {
        @Volatile var initiated = false
        @Volatile var verificationStatus = 1
        @Volatile var rejectReason: String? = null
        @Volatile var totalPoints = 0
        /** Document type to its status. */
        val documents = ConcurrentHashMap<String, Int>()
        @Volatile var occupationId: Int? = null
        @Volatile var fundsSourceId: Int? = null
        @Volatile var flow = "Auto"
        @Volatile var hasPan = true
        @Volatile var consentGiven = false
        @Volatile var isPep = false
        @Volatile var attemptsLeft = 3
        @Volatile var transactionId: String? = null
        @Volatile var hvOutcome = "needs_review"
        @Volatile var hvDeclineReason = "Document unclear"
    }

    /** The user of each started vendor transaction. */
    private val transactions = ConcurrentHashMap<String, String>()

    val records = ConcurrentHashMap<String, KycRecord>()

    fun record(userId: String): KycRecord = records.getOrPut(userId) { KycRecord() }

    /** The account's KYC level: 1 once the KYC is verified, 0 before. */
    fun level(record: KycRecord) = if (record.verificationStatus == 3) 1 else 0

    fun statusJson(record: KycRecord) = JsonObject().apply {
        addProperty("verificationStatus", record.verificationStatus)
        addProperty("isKYCInitiated", record.initiated)
        record.rejectReason?.let { addProperty("rejectReason", it) }
        addProperty("totalPoints", record.totalPoints)
        addProperty("flow", record.flow)
        addProperty("hasPan", record.hasPan)
        addProperty("consentGiven", record.consentGiven)
        addProperty("isPep", record.isPep)
        addProperty("attemptsLeft", record.attemptsLeft)
        record.transactionId?.let { id ->
            add("hv", JsonObject().apply {
                addProperty("appId", "ralrevik")
                addProperty("appKey", "standin-key")
                addProperty("workflowId", if (record.flow == "Manual") "zerodoc_workflow" else "auto_kyc_workflow")
                addProperty("transactionId", id)
            })
        }
        add("documentDetails", JsonArray().apply {
            record.documents.forEach { (type, status) ->
                add(JsonObject().apply {
                    addProperty("documentType", type)
                    addProperty("docStatus", status)
                })
            }
        })
        val occupation = record.occupationId
        val funds = record.fundsSourceId
        if (occupation != null && funds != null) add("declaration", JsonObject().apply {
            addProperty("occupationId", occupation)
            addProperty("fundsSourceId", funds)
        })
    }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val route = request.method + " " + request.path
        if (request.method == "GET" && request.path.startsWith("/hv/v1/result/")) {
            val transactionId = request.path.removePrefix("/hv/v1/result/")
            val record = transactions[transactionId]?.let { record(it) }
            if (record == null || record.transactionId != transactionId) {
                server.reply(request.exchange, 404, JsonObject().apply { addProperty("status", "error"); addProperty("errorMessage", "Unknown transaction") })
                return true
            }
            when (record.hvOutcome) {
                "auto_approved" -> record.verificationStatus = 3
                "needs_review" -> record.verificationStatus = 2
                "auto_declined" -> {
                    record.verificationStatus = 4
                    record.rejectReason = record.hvDeclineReason
                }
            }
            server.reply(request.exchange, 200, JsonObject().apply {
                addProperty("status", record.hvOutcome)
                addProperty("latestModule", if (record.hvOutcome == "user_cancelled") "selfie" else "face_match")
                if (record.hvOutcome == "error") addProperty("errorMessage", "Camera not available")
            })
            return true
        }
        if (route !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            val record = record(session.userId)
            when (route) {
                "GET /api/v1/user/details" -> {
                    val user = server.state.userById(session.userId)!!
                    server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                        addProperty("userId", user.userId)
                        addProperty("phone", user.phone)
                        ProfileRoutes.profiles[user.userId]?.let { profile ->
                            addProperty("name", profile.name)
                            addProperty("email", profile.email.ifEmpty { profile.pendingEmail })
                        }
                        addProperty("enabled", !user.blocked)
                        addProperty("level", level(record))
                        add("kycStatus", statusJson(record))
                    }))
                }
                "POST /api/v1/kyc/initiate" -> {
                    if (!record.initiated) {
                        record.initiated = true
                        record.verificationStatus = 1
                        record.rejectReason = null
                    }
                    if (record.verificationStatus == 1) startTransaction(session.userId, record)
                    server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("kycStatus", statusJson(record)) }))
                }
                "POST /api/v1/kyc/aml" -> {
                    val occupation = request.json.get("occupationId")?.takeIf { it.isJsonPrimitive }?.asInt
                    val funds = request.json.get("fundsSourceId")?.takeIf { it.isJsonPrimitive }?.asInt
                    if (occupation == null || funds == null) {
                        server.reply(request.exchange, 400, server.status(400, "occupationId and fundsSourceId are required"))
                    } else {
                        record.occupationId = occupation
                        record.fundsSourceId = funds
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("kycStatus", statusJson(record)) }))
                    }
                }
                "POST /api/v1/kyc/consent" -> {
                    if (request.json.get("accepted")?.asBoolean != true) {
                        server.reply(request.exchange, 400, server.status(400, "The consents are required"))
                    } else {
                        record.consentGiven = true
                        record.isPep = request.json.get("isPep")?.asBoolean ?: false
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("kycStatus", statusJson(record)) }))
                    }
                }
                "POST /api/v1/kyc/flow" -> {
                    val flow = request.json.get("flow")?.asString
                    if (flow != "Auto" && flow != "Manual") {
                        server.reply(request.exchange, 400, server.status(400, "flow must be Auto or Manual"))
                    } else {
                        record.flow = flow
                        if (record.transactionId != null && record.verificationStatus == 1) startTransaction(session.userId, record)
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("kycStatus", statusJson(record)) }))
                    }
                }
                "POST /api/v1/kyc/reattempt" -> {
                    if (record.verificationStatus != 4 || record.attemptsLeft <= 0) {
                        server.reply(request.exchange, 400, server.status(400, "No re-attempt available"))
                    } else {
                        record.attemptsLeft--
                        record.verificationStatus = 1
                        record.rejectReason = null
                        startTransaction(session.userId, record)
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("kycStatus", statusJson(record)) }))
                    }
                }
            }
        }
        return true
    }

    private fun startTransaction(userId: String, record: KycRecord) {
        val id = "txn-" + java.util.UUID.randomUUID()
        record.transactionId = id
        transactions[id] = userId
    }

    private val ROUTES = setOf(
        "GET /api/v1/user/details", "POST /api/v1/kyc/initiate", "POST /api/v1/kyc/aml",
        "POST /api/v1/kyc/consent", "POST /api/v1/kyc/flow", "POST /api/v1/kyc/reattempt",
    )
}
