/*
 * Declares the operations a card store offers: lookups of cards by id, name or category, counts,
 * deletions by time or id, JSON import and merging, and sync-state flags. It holds no state or
 * logic, so behaviour and call order come from the implementing class.
 */
package app.cards

import app.card.CardConfig
import app.card.CardFilter
import app.card.CardItem
import app.card.CardPayload
import org.json.JSONArray
import org.json.JSONException

/**
 * Storage operations for cards.
 */
interface CardStorage {
    fun getCardIds(timestamp: Long): Set<String>

    fun deleteCardsBefore(timestamp: Long)

    fun countCardsOfType(type: String): Int

    fun getAllCardIds(): List<String>

    fun getAllCards(): List<CardItem>

    fun countCardsByCategory(category: String): Int

    fun getUnsyncedCards(): List<CardItem>

    fun getCardKeys(): Set<String>

    fun getCardsByCategory(category: String): List<CardItem>

    fun hasCards(): Boolean

    fun clearAll()

    fun isOpen(): Boolean

    fun getConfig(): CardConfig

    fun getCardsByName(name: String): List<CardItem>

    fun getLastSyncTime(): Long

    fun markSynced()

    /**
     * Takes a LinkedHashSet rather than any Set, so callers pass ids without duplicates and in a
     * fixed iteration order.
     */
    fun removeCards(cards: LinkedHashSet<String>)

    @Throws(JSONException::class)
    fun addOrUpdateCard(card: CardPayload)

    fun countCardsSince(timestamp: Long): Int

    fun addCardsFromJson(array: JSONArray)

    fun deleteCardsOlderThan(timestamp: Long)

    fun deleteCardsByIds(ids: LinkedHashSet<String>)

    fun trimCards()

    fun getLastUpdated(): Long

    fun getCardNameSet(): Set<String>

    fun getCardNames(): List<String>

    fun isSyncPending(): Boolean

    fun getCardById(id: String): CardItem?

    fun getCardStats(): CardPayload

    fun setSyncEnabled(enabled: Boolean)

    fun mergeCards(cards: ArrayList<CardItem>, affectedCards: List<CardFilter>)

    fun getCardMap(): Map<String, CardItem>

    fun updateCard(cardId: String, viewStatus: CardFilter, read: Boolean, clicked: Long): Int
}
