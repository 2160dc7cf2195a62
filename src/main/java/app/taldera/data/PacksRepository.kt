package app.taldera.data

import android.content.Context
import app.core.EnvironmentConfig
import app.core.Outcome
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import model.PackDto
import network.AuthTokenStore
import packs.MyPackItem
import packs.PackItem
import presentation.PackMapper
import ui.callbacks.ApiClient

/** The user's packs as GET api/v1/packs/my returns them: INR balance, totals and each holding. */
data class MyPacks(
    val balance: Double,
    val total: MyPackItem,
    val packs: List<MyPackItem>,
    val hasTransactions: Boolean,
)

/** One point of a pack's value chart. */
data class PackChartPoint(val day: Int, val value: Double)

/** One buy or sell of a pack, with its reference number and the charges taken. */
@Serializable
data class PackTransaction(
    val reference: String,
    val packId: Long,
    val packName: String,
    val isBuy: Boolean,
    val amount: Double,
    val fee: Double,
    val gst: Double,
    val tds: Double,
    val units: Double,
    val time: Long,
)

/** The user's holding of one pack (GET api/v1/packs/{id}/overview). */
data class PackOverview(
    val pack: PackItem,
    val holding: MyPackItem,
    val balance: Double,
    val transactions: List<PackTransaction>,
    val chart: List<PackChartPoint>,
)

/** What a buy or sell gave: its transaction, the new INR balance and other packs to look at. */
data class PackTradeResult(
    val transaction: PackTransaction,
    val balance: Double,
    val trending: List<PackDto>,
)

/**
 * The crypto packs' API (api/v1/packs...): the packs, one pack and its chart, the user's packs and
 * holdings, buying and selling a pack, and the pack transactions. Calls that need the session go
 * through the authenticated client of [api] (its bearer token); each returns an [Outcome] with
 * the server's message on failure.
 */
class PacksRepository(private val api: ApiClient) {

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** Whether a session is stored, so the user's own packs can be asked for. */
    val isLoggedIn: Boolean get() = api.tokenStore.accessToken != null

    suspend fun packs(sortId: String?): Outcome<String, List<PackItem>> = call {
        val reply: JsonObject = api.publicClient().get("api/v1/packs") {
            if (sortId != null) parameter("sort", sortId)
        }.body()
        data(reply)["packs"]!!.let { json.decodeFromJsonElement<List<PackDto>>(it) }.map(PackMapper::toPackItem)
    }

    suspend fun pack(id: Long): Outcome<String, PackItem> = call {
        val reply: JsonObject = api.publicClient().get("api/v1/packs/$id").body()
        PackMapper.toPackItem(json.decodeFromJsonElement<PackDto>(data(reply)))
    }

    suspend fun chart(id: Long, days: Int): Outcome<String, List<PackChartPoint>> = call {
        val reply: JsonObject = api.publicClient().get("api/v1/packs/$id/chart") { parameter("range", days) }.body()
        points(data(reply))
    }

    suspend fun myPacks(): Outcome<String, MyPacks> = call {
        val d = data(api.authenticatedClient().get("api/v1/packs/my").body())
        MyPacks(
            balance = d.num("balance"),
            total = MyPackItem(0, "Total", 0.0, d.num("totalInvested"), d.num("totalValue")),
            packs = d["packs"]!!.let { json.decodeFromJsonElement<List<MyPackDto>>(it) }
                .map { MyPackItem(it.id, it.name, it.units, it.invested, it.currentValue) },
            hasTransactions = d["hasTransactions"]?.jsonPrimitive?.content == "true",
        )
    }

    suspend fun overview(id: Long): Outcome<String, PackOverview> = call {
        val d = data(api.authenticatedClient().get("api/v1/packs/$id/overview").body())
        val pack = PackMapper.toPackItem(json.decodeFromJsonElement<PackDto>(d["pack"]!!))
        PackOverview(
            pack = pack,
            holding = MyPackItem(pack.id, pack.name, d.num("units"), d.num("invested"), d.num("currentValue")),
            balance = d.num("balance"),
            transactions = json.decodeFromJsonElement(d["transactions"]!!),
            chart = points(d),
        )
    }

    suspend fun transactions(): Outcome<String, List<PackTransaction>> = call {
        val d = data(api.authenticatedClient().get("api/v1/packs/transactions").body())
        json.decodeFromJsonElement(d["transactions"]!!)
    }

    /**
     * Buys ([isBuy]) or sells [amount] INR of pack [packId]: emits Loading, then the result
     * (the transaction, the new balance and the trending packs) or the server's reason.
     * [isIns] says whether the order was placed from the instant flow (sent along as is).
     */
    fun buySellPack(packId: Long, isBuy: Boolean, amount: Double, isIns: Boolean): Flow<Outcome<String, PackTradeResult>> = flow {
        emit(Outcome.Loading)
        emit(call {
            val d = data(api.authenticatedClient().post("api/v1/packs/$packId/trade") {
                setBody(buildJsonObject {
                    put("isBuy", isBuy)
                    put("amount", amount)
                    put("isIns", isIns)
                })
            }.body())
            PackTradeResult(
                transaction = json.decodeFromJsonElement(PackTransaction.serializer(), JsonObject(d.filterKeys { it != "trending" && it != "balance" })),
                balance = d.num("balance"),
                trending = json.decodeFromJsonElement(d["trending"]!!),
            )
        })
    }

    @Serializable
    private data class MyPackDto(val id: Long, val name: String, val units: Double, val invested: Double, val currentValue: Double)

    private fun data(reply: JsonObject): JsonObject = reply["data"]!!.jsonObject

    private fun JsonObject.num(name: String): Double = this[name]?.jsonPrimitive?.content?.toDoubleOrNull() ?: 0.0

    private fun points(d: JsonObject): List<PackChartPoint> =
        (d["points"] as? kotlinx.serialization.json.JsonArray).orEmpty().map {
            val o = it.jsonObject
            PackChartPoint(o.num("day").toInt(), o.num("value"))
        }

    /** Runs [block] off the caller's thread (screens call from their composition's effects). */
    private suspend fun <T> call(block: suspend () -> T): Outcome<String, T> = try {
        Outcome.Success(withContext(Dispatchers.IO) { block() })
    } catch (e: ResponseException) {
        val message = runCatching {
            json.parseToJsonElement(e.response.bodyAsText()).jsonObject["message"]?.jsonPrimitive?.content
        }.getOrNull()
        Outcome.Failure(message ?: "Request failed (${e.response.status.value})")
    } catch (e: Exception) {
        Outcome.Failure(e.message ?: "Could not reach the server")
    }

    companion object {
        @Volatile private var instance: PacksRepository? = null
        @Volatile private var owner: Context? = null

        /** The one repository of the app (per application), on the exchange's API with the stored session. */
        @JvmStatic
        fun get(context: Context): PacksRepository = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { owner === app } ?: PacksRepository(
                ApiClient(EnvironmentConfig.DebugConfig.futuresApiUrl, AuthTokenStore(app))
            ).also {
                instance = it
                owner = app
            }
        }
    }
}
