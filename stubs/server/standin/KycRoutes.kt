package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The KYC endpoints of the stand-in, all with Bearer; each user's KYC is a [KycRecord] in
 * [records] (tests set the state the server reports there):
 * - `GET /api/v1/user/details`: the user (id, phone) with their KYC status (`kycStatus`);
 * - `POST /api/v1/kyc/initiate`: starts the user's KYC (not verified yet, no documents) and
 *   returns the status;
 * - `POST /api/v1/kyc/aml` ({"occupationId","fundsSourceId"}): keeps the occupation and source of
 *   funds declaration and returns the status.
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
    }

    val records = ConcurrentHashMap<String, KycRecord>()

    fun record(userId: String): KycRecord = records.getOrPut(userId) { KycRecord() }

    fun statusJson(record: KycRecord) = JsonObject().apply {
        addProperty("verificationStatus", record.verificationStatus)
        addProperty("isKYCInitiated", record.initiated)
        record.rejectReason?.let { addProperty("rejectReason", it) }
        addProperty("totalPoints", record.totalPoints)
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
        if (route !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            val record = record(session.userId)
            when (route) {
                "GET /api/v1/user/details" -> {
                    val user = server.state.userById(session.userId)!!
                    server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                        addProperty("userId", user.userId)
                        addProperty("phone", user.phone)
                        add("kycStatus", statusJson(record))
                    }))
                }
                "POST /api/v1/kyc/initiate" -> {
                    if (!record.initiated) {
                        record.initiated = true
                        record.verificationStatus = 1
                        record.rejectReason = null
                    }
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
            }
        }
        return true
    }

    private val ROUTES = setOf("GET /api/v1/user/details", "POST /api/v1/kyc/initiate", "POST /api/v1/kyc/aml")
}
