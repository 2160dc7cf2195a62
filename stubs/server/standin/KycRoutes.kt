package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The KYC endpoints of the stand-in, all with Bearer; each user's KYC is a [KycRecord] in
 * [records] (tests set the state the server reports there):
 * - `GET /api/v1/user/details`: the user (id, phone, KYC [level]) with their KYC status (`kycStatus`)
 *   and account features (`features`, TaxNodeRoutes.featuresJson);
 * - `POST /api/v1/kyc/initiate`: starts the user's KYC (not verified yet, no documents) and
 *   returns the status;
 * - `POST /api/v1/kyc/aml` ({"occupationId","fundsSourceId"}): keeps the occupation and source of
 *   funds declaration and returns the status.
 * - `POST /api/v1/kyc/consent` ({"accepted","isPep"}): records the consents and the PEP declaration;
 * - `POST /api/v1/kyc/flow` ({"flow"}: Auto or Manual): the vendor flow the user switches to;
 * - `POST /api/v1/kyc/reattempt`: a rejected KYC starts again while re-attempts are left;
 * - `GET /api/v1/kyc/documents`: the documents the in-house KYC accepts ([documentTypes]);
 * - `POST /api/v1/kyc/document` ({"documentMasterId","docEnum","side","fileName","image"}: the image in
 *   Base64): keeps the image against the user's KYC ([KycRecord.uploads]); with all its sides in, the
 *   document's step is in review (docStatus 2) and its points count;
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
        /** The document images uploaded (`POST /api/v1/kyc/document`), in order. */
        val uploads = java.util.concurrent.CopyOnWriteArrayList<Upload>()
    }

    /** One uploaded image of a document: its side (1 front, 2 back), file name and bytes. */
    class Upload(val document: KycDocumentType, val side: Int, val fileName: String, val image: ByteArray)

    /** A document the in-house KYC accepts for a step ([documentType]), with its images (sides) and points. */
    data class KycDocumentType(val documentType: String, val documentMasterId: Int, val docEnum: String,
                               val docDisplayName: String, val docDescription: String, val imageCount: Int, val point: Int)

    /** The occupations and sources of funds a declaration picks from (the country configuration lists them). */
    val occupations = listOf(1 to "Salaried", 2 to "Self-employed", 3 to "Student", 4 to "Retired")
    val fundsSources = listOf(1 to "Salary", 2 to "Business income", 3 to "Savings", 4 to "Investments")

    /** The documents the in-house KYC accepts. */
    val documentTypes = listOf(
        KycDocumentType("IDdocument", 1, "PASSPORT", "Passport", "The photo page", 1, 70),
        KycDocumentType("IDdocument", 2, "DRIVING_LICENCE", "Driving licence", "Both sides of the card", 2, 40),
        KycDocumentType("AddressProof", 3, "UTILITY_BILL", "Utility bill", "Not older than three months", 1, 30),
        KycDocumentType("AddressProof", 4, "BANK_STATEMENT", "Bank statement", "Not older than three months", 1, 30),
    )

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
                        add("features", TaxNodeRoutes.featuresJson(user.userId))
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
                // Each accepted document as its fields name it.
                "GET /api/v1/kyc/documents" -> server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    add("documents", com.google.gson.Gson().toJsonTree(documentTypes))
                }))
                "POST /api/v1/kyc/document" -> {
                    val json = request.json
                    val document = documentTypes.firstOrNull {
                        it.documentMasterId == json.get("documentMasterId")?.asInt && it.docEnum == json.get("docEnum")?.asString
                    }
                    val side = json.get("side")?.asInt ?: 0
                    val image = runCatching { java.util.Base64.getDecoder().decode(json.get("image")?.asString.orEmpty()) }.getOrNull()
                    when {
                        !record.initiated -> server.reply(request.exchange, 400, server.status(400, "Start your KYC first"))
                        document == null -> server.reply(request.exchange, 400, server.status(400, "Unknown document"))
                        side !in 1..document.imageCount -> server.reply(request.exchange, 400, server.status(400, "This document has no side $side"))
                        image == null || image.isEmpty() -> server.reply(request.exchange, 400, server.status(400, "The image is missing"))
                        else -> {
                            record.uploads.removeIf { it.document == document && it.side == side }
                            record.uploads += Upload(document, side, json.get("fileName")?.asString.orEmpty(), image)
                            // Once every side is in, the document is in review and counts its points.
                            val complete = (1..document.imageCount).all { s -> record.uploads.any { it.document == document && it.side == s } }
                            if (complete && record.documents[document.documentType] != 2) {
                                record.documents[document.documentType] = 2
                                record.totalPoints += document.point
                            }
                            server.reply(request.exchange, 200, JsonObject().apply {
                                addProperty("statusCode", 200)
                                addProperty("message", if (complete) "${document.docDisplayName} uploaded" else "Side $side uploaded")
                                add("data", JsonObject().apply { add("kycStatus", statusJson(record)) })
                            })
                        }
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
        "GET /api/v1/kyc/documents", "POST /api/v1/kyc/document",
    )
}
