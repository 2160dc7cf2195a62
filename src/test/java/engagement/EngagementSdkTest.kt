/*
 * Robolectric tests for the engagement modules. They cover in-app views that InAppViewEngine
 * builds and attaches to the activity's content frame, and their removal by back or by a rating
 * stage. They also cover the order of push listener callbacks, push token storage, the migration
 * of card and push tables from one database to another, telemetry tasks and an app metadata
 * parcel. Each test makes its own SdkInstance and checks log lines through that instance's logger,
 * so those assertions depend on exact message text.
 */
package engagement

import android.app.Activity
import android.content.ContentValues
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cards.CardTable
import app.cards.DatabaseMigrationHelper as CardMigrationHelper
import app.cards.migrateCardTable
import app.inapp.InAppViewEngine
import app.inapp.NativeCampaign
import app.push.token.DelegatingRepository
import app.push.token.LocalRepository
import app.telemetry.DeferredReset
import app.telemetry.EventDispatchTask
import app.telemetry.EventManager
import com.moengage.pushbase.push.PushMessageListener
import core.model.SdkInstance
import inapp.PushToInAppHandler
import inapp.model.HtmlPayload
import inapp.model.RatingBarItem
import actions.FeeSlot
import inapp.actions.ActionData
import inapp.types.ActionType
import rating.RatingState
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pushbase.DatabaseMigrationHelper
import pushbase.PushTables
import pushbase.migrateCampaignListTable
import pushbase.migratePushRepostCampaignsTable
import storage.DbAdapter
import video.VideoPlayer

@RunWith(RobolectricTestRunner::class)
class EngagementSdkTest {

    /**
     * setup() runs the activity through create, start and resume, so its content frame exists for
     * the engine to attach into.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun content(activity: Activity) = activity.findViewById<FrameLayout>(android.R.id.content)

    /**
     * Searches depth-first, parents before children, below the receiver, which is never tested
     * itself. It returns an empty list when nothing matches, which the removal checks rely on.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) out.add(type.cast(child)!!)
            if (child is ViewGroup) out.addAll(child.find(type))
        }
        return out
    }

    @Test
    fun htmlInAppIsShownAndBackRemovesIt() {
        val activity = activity()
        val sdk = SdkInstance("html-test")
        val engine = InAppViewEngine(activity, sdk)
        val view = engine.buildHtml(HtmlPayload("cmp-html", "Welcome", "<html><body><h1>Hi</h1></body></html>"))
        engine.show(view, "cmp-html")

        assertTrue(content(activity).find(WebView::class.java).isNotEmpty())
        assertTrue(sdk.logger.messages.any { it.contains("createInApp() : Will try to create in-app view for campaign-id: cmp-html") })

        // Drains queued main-thread work before the focus request and the key press, so anything
        // the show step posted has run first.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        view.requestFocus()
        // The user presses back: the key goes through the activity to the focused in-app view.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        // A null parent shows that the back press detached the in-app view rather than only hiding
        // it.
        assertNull(view.parent)
        assertTrue(content(activity).find(WebView::class.java).isEmpty())
        assertTrue(sdk.logger.messages.any { it.contains("handleBackPress() : on back button pressed") })
    }

    @Test
    fun nativeInAppShowsTextRatingAndVideoAndCloseRemovesIt() {
        val activity = activity()
        val sdk = SdkInstance("native-test")
        val engine = InAppViewEngine(activity, sdk)
        // The items give the child ids 11, 12 and 13; the text view is found again below by id 11.
        val campaign = NativeCampaign(
            "cmp-native", "Rate us",
            listOf(
                RatingBarItem(11, "text", "How was your trade?"),
                // Four stars dismiss the campaign; no other count has a stage.
                RatingBarItem(
                    12, "rating", actions = listOf(FeeSlot()), numberOfStars = 5,
                    ratingStages = mapOf(4 to RatingState.Stage(listOf(ActionData(ActionType.DISMISS))))
                ),
                RatingBarItem(13, "video", "file:///android_asset/intro.mp4")
            )
        )
        val view = engine.buildNative(campaign)
        engine.show(view, "cmp-native")

        val root = content(activity)
        assertTrue(sdk.logger.messages.any { it.startsWith("InApp_8.2.0_ViewEngine createRatingBar() : Campaign dimensions: IntSize(") })
        assertEquals("How was your trade?", root.find(TextView::class.java).first { it.id == 11 }.text.toString())
        val rating = root.find(RatingBar::class.java).single()
        assertEquals(5, rating.numStars)
        assertEquals(1, root.find(VideoPlayer::class.java).size)

        // Moving the focus onto the rating widget highlights it; leaving it restores it.
        assertTrue(rating.requestFocus())
        // The comparison has zero tolerance: focus must scale the rating bar to exactly 1.1, and
        // clearing the focus must bring it back to exactly 1.
        assertEquals(1.1f, rating.scaleX, 0f)
        rating.clearFocus()
        assertEquals(1f, rating.scaleX, 0f)
        // Three stars has no stage, so only a log line follows and the view stays attached. Four
        // stars runs the DISMISS stage and detaches the view.
        rating.rating = 3f
        assertTrue(sdk.logger.messages.any { it.endsWith("Couldn't find rating icon for rating 3.0") })
        assertSame(root, view.parent)
        rating.rating = 4f
        assertNull(view.parent)
        assertTrue(root.find(RatingBar::class.java).isEmpty())
    }

    @Test
    fun pushIsReceivedClickedAsCustomActionAndCleared() {
        // Each callback appends a tag, so the final list checks both which callbacks fired and in
        // what order.
        val calls = mutableListOf<String>()
        val listener = object : PushMessageListener() {
            override fun onNotificationReceived(context: android.content.Context, payload: Bundle) { calls.add("received:" + payload.getString("gcm_campaign_id")) }
            // The super call stays so that the base listener still logs its custom-action line,
            // which is checked below.
            override fun handleCustomAction(context: android.content.Context, payload: String) { super.handleCustomAction(context, payload); calls.add("custom:$payload") }
            override fun onNotificationClick(activity: Activity, payload: Bundle) { calls.add("click") }
            override fun onNotificationCleared(context: android.content.Context, payload: Bundle) { calls.add("cleared") }
        }
        val activity = activity()
        val push = Bundle().apply { putString("gcm_campaign_id", "push-1"); putString("gcm_alert", "BTC is up") }

        listener.onMessageReceived(activity, push)
        // Bundle(push) copies the extras, so the custom-action key is added only for this click,
        // and the next click with push itself goes to onNotificationClick.
        listener.onClick(activity, Bundle(push).apply { putString("moe_custom_action", "open_wallet") })
        listener.onClick(activity, push)
        listener.onCleared(activity, push)

        assertEquals(listOf("received:push-1", "custom:open_wallet", "click", "cleared"), calls)
        assertTrue(listener.logger.messages.any { it.endsWith("handleCustomAction() : Custom action callback. Payload: open_wallet") })
        assertTrue(listener.logger.messages.any { it.endsWith("onNotificationCleared() : Callback for notification cleared.") })

        // A push carrying a test in-app is read by the in-app module's handler.
        val data = PushToInAppHandler(SdkInstance("push-test"))
            .getTestInAppData(Bundle().apply { putString("moe_inapp", """{"cid":"cmp-9","isTest":true,"timeDelay":2}""") })
        // The JSON's timeDelay of 2 is expected back as the Long 2L.
        assertEquals("cmp-9", data?.campaignId)
        assertEquals(2L, data?.timeDelay)
    }

    @Test
    fun pushTokenIsStoredAndReadBack() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sdk = SdkInstance("token-test")
        // The delegating repository wraps a local one. Reading back through fresh instances built
        // on the same context and SdkInstance proves the token was persisted and not only held in
        // memory.
        val repository = DelegatingRepository(LocalRepository(context, sdk))
        assertTrue(repository.initialize())
        repository.saveToken("fcm-token-123")
        assertEquals("fcm-token-123", repository.getToken())
        assertEquals("fcm-token-123", DelegatingRepository(LocalRepository(context, sdk)).getStorage().token)

        // Turning off the shared SdkInstance makes a new local repository refuse to initialize.
        sdk.isEnabled = false
        assertFalse(LocalRepository(context, sdk).initialize())
    }

    @Test
    fun cardAndPushCampaignMigrationsMoveTheirRows() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val plain = SdkInstance("plain")
        val encrypted = SdkInstance("encrypted")

        // Source and target are separate database files with the same card schema, so the helper
        // moves rows between two databases.
        val cardsFrom = DbAdapter(context, "cards_plain.db", listOf(CardTable.SCHEMA))
        val cardsTo = DbAdapter(context, "cards_encrypted.db", listOf(CardTable.SCHEMA))
        listOf("c1", "c2").forEach { id ->
            cardsFrom.insert(CardTable.NAME, ContentValues().apply { put("card_id", id); put("category", "promo"); put("priority", 1) })
        }
        // The migration returns the number of moved rows, 2 here, and empties the source table.
        // The target keeps the insert order c1, c2.
        assertEquals(2, CardMigrationHelper(context, plain, encrypted, cardsFrom, cardsTo).migrateCardTable())
        assertEquals(0, cardsFrom.count(CardTable.NAME))
        cardsTo.query(CardTable.NAME).use { c ->
            val ids = mutableListOf<String>()
            while (c.moveToNext()) ids.add(c.getString(c.getColumnIndexOrThrow("card_id")))
            assertEquals(listOf("c1", "c2"), ids)
        }

        // The push migration covers two tables with one row each. Each helper call returns 1, and
        // the source counts must sum to 0 afterwards.
        val pushFrom = DbAdapter(context, "push_plain.db", PushTables.SCHEMA)
        val pushTo = DbAdapter(context, "push_encrypted.db", PushTables.SCHEMA)
        pushFrom.insert(PushTables.CAMPAIGN_LIST, ContentValues().apply { put("campaign_id", "p1"); put("ttl", 100) })
        pushFrom.insert(PushTables.PUSH_REPOST, ContentValues().apply { put("campaign_id", "p2"); put("campaign_payload", "{}"); put("expiry_time", 5) })
        val helper = DatabaseMigrationHelper(context, plain, encrypted, pushFrom, pushTo)
        assertEquals(1, helper.migrateCampaignListTable())
        assertEquals(1, helper.migratePushRepostCampaignsTable())
        assertEquals(0, pushFrom.count(PushTables.CAMPAIGN_LIST) + pushFrom.count(PushTables.PUSH_REPOST))
        assertEquals(1, pushTo.count(PushTables.CAMPAIGN_LIST))
        pushTo.query(PushTables.PUSH_REPOST).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("p2", c.getString(c.getColumnIndexOrThrow("campaign_id")))
        }
        // The completion line is logged on the target instance's logger, not on the source
        // instance's.
        assertTrue(encrypted.logger.messages.any { it.endsWith("migrateCampaignListTable() : migration completed") })
    }

    @Test
    fun telemetryTasksDispatchAndReset() {
        val manager = EventManager()
        // Running the task directly, without an executor, records one event with the given name
        // and the timestamp 42.
        EventDispatchTask(manager, "screen_view", "app", "home", 42L).run()
        assertEquals("screen_view", manager.events().single().name)
        assertEquals(42L, manager.events().single().timestamp)
        // The reset task clears the recorded events, remembers its delay of 500 and stamps the
        // time it ran.
        DeferredReset(manager, 500L).run()
        assertTrue(manager.events().isEmpty())
        assertEquals(500L, manager.resetDelay())
        assertNotNull(manager.lastResetAt())

        // The app metadata parcel the measurement service reads: known fields, defaults, an unknown one skipped.
        val parcel = android.os.Parcel.obtain()
        // All fields are nested in one outer field, and its size, patched last, covers every inner
        // header and body. Field 99 matches no checked property and must be skipped, while
        // defaultRollingWindow is never written and is expected at 100.
        parcel.field(20293) {
            field(2) { writeString("ralrevik.application") }
            field(6) { writeLong(42L) }
            field(9) { writeInt(0) }
            field(21) { writeInt(1) }
            field(23) { writeStringList(listOf("a", "b")) }
            field(99) { writeInt(7) }
        }
        // Writing leaves the position at the end, so it goes back to 0 before the creator reads.
        parcel.setDataPosition(0)
        val metadata = app.telemetry.AppMetadataCreator().createFromParcel(parcel) as com.google.android.gms.measurement.internal.zzo
        assertEquals("ralrevik.application", metadata.packageName)
        assertEquals(42L, metadata.maxAge)
        assertFalse(metadata.sendBirthdayEvents)
        assertEquals(true, metadata.isFirstApp)
        assertEquals(listOf("a", "b"), metadata.entries)
        assertEquals(100, metadata.defaultRollingWindow)
        parcel.recycle()
    }

    /** Writes a safe-parcel field: its id with the long size form, then what [body] writes. */
    private fun android.os.Parcel.field(id: Int, body: android.os.Parcel.() -> Unit) {
        writeInt(0xFFFF0000.toInt() or id)
        val sizeAt = dataPosition()
        // A zero placeholder reserves the size slot, because the body's length is known only after
        // the body is written.
        writeInt(0)
        val start = dataPosition()
        body()
        val end = dataPosition()
        setDataPosition(sizeAt)
        // The placeholder is patched with the byte count from start to end: 8 for field(6), whose
        // body is a single writeLong, and 4 for a single writeInt. The position then returns to
        // end so that the next field follows.
        writeInt(end - start)
        setDataPosition(end)
    }
}
