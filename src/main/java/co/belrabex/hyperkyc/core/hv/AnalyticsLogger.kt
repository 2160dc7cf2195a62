/*
 * Forwards workflow analytics events to HyperSnapSDK under fixed event names and property keys.
 * The internal loggers that send events route through logEvent, which nests the caller's
 * properties under "event" and the map last set by setCommonProperties under "common". Because
 * that shared map is read when each event is sent, setCommonProperties has to be called before
 * events are logged for those values to be attached. logBackPressedEvents replays started and
 * ended events for steps the user backs out of. It decides per id whether a step is a condition or
 * a module.
 */
package co.belrabex.hyperkyc.core.hv

import co.belrabex.hyperkyc.utils.extensions.logD
import co.belrabex.hyperkyc.utils.extensions.logE
import co.belrabex.hypersnapsdk.HyperSnapSDK

@Suppress("unused")
object AnalyticsLogger {

    /**
     * Starts empty, so events logged before setCommonProperties carry an empty "common" map.
     * setCommonProperties replaces the reference rather than merging, so the caller's map object
     * is what later events read.
     */
    private var commonProperties: MutableMap<String, Any> = hashMapOf()

    /**
     * Event names passed to HyperSnapSDK as the first argument of logEvent.
     */
    object Events {
        const val COUNTRY_PICKED = "CountrySelection"
        const val DOCUMENT_PICKED = "DocumentSelection"
        const val WEBVIEW_LOADED = "WebView Module Loaded"

        const val START_WORKFLOW = "Start Workflow"
        const val MODULE_STARTED = "Module Started"
        const val CONDITION_STARTED = "Condition Started"
        const val MODULE_ENDED = "Module Ended"
        const val CONDITION_ENDED = "Condition Ended"
        const val END_WORKFLOW = "End Workflow"

        const val USER_SESSION_ENDED = "UserSessionEnded"
    }

    /**
     * Property keys used in the maps sent as event payloads.
     */
    object Keys {
        const val APP_ID = "appId"
        const val JOURNEY_ID = "journeyId"

        const val SDK_VERSION = "sdkVersion"
        const val SDK_MODE = "sdkMode"
        const val SDK_TYPE = "sdkType"
        const val WORKFLOW_ID = "workflowId"
        const val TRANSACTION_ID = "transactionId"

        const val MODULE_ID = "moduleId"
        const val MODULE_TYPE = "moduleType"
        const val MODULE_SUBTYPE = "moduleSubType"
        const val MODULE = "module"

        const val CONDITION = "condition"

        const val DOCUMENT_ID = "documentId"
        const val COUNTRY_ID = "countryId"

        const val TAG = "tag"

        const val UNIQUE_ID = "uniqueId"
        const val RETAKE_ATTEMPTS = "retakeAttempts"
        const val NEXTSTEP = "nextStep"

        const val SOURCE_TYPE = "sourceType"
        const val SOURCE_ID = "sourceId"

        const val STATUS = "status"

        const val TIME_SPENT = "timeSpent"

        const val BACK_PRESSED = "backPressed"

        const val WEB_URL = "webUrl"
    }

    /**
     * Builds the back-press payload, with the id under both MODULE_ID and SOURCE_ID and
     * BACK_PRESSED set to true. Each call returns a new map, so the started and ended payloads for
     * one id are separate objects.
     */
    private fun createEventProperties(id: String?): Map<String, Any?> {
        logD(msg = "createEventProperties() called with: id = $id")
        return mapOf(
            Keys.MODULE_ID to id,
            Keys.SOURCE_ID to id,
            Keys.BACK_PRESSED to true,
        )
    }

    /**
     * Any Throwable from the SDK call is caught and only logged, so a failure here never reaches
     * the workflow code that triggered the event.
     */
    private fun logEvent(eventKey: String, properties: Map<String, Any?>) {
        logD(msg = "logEvent() called with: eventKey = $eventKey, properties = $properties")
        try {
            val finalProperties = hashMapOf(
                "common" to commonProperties,
                "event" to properties
            )
            HyperSnapSDK.getInstance().logEvent(eventKey, finalProperties)
            val logMsg = "logEvent() event logged: $eventKey with $finalProperties"
            logD(msg = logMsg)
        } catch (e: Throwable) {
            logE(msg = "logEvent() failed logging analytics event", t = e)
        }
    }

    /**
     * Adds SOURCE_TYPE to both payloads before sending, and always logs the started event before
     * the ended one.
     */
    private fun logStartedAndEndedWithBackPressedEvents(
        id: String,
        eventStartedProperties: MutableMap<String, Any?>,
        eventEndedProperties: MutableMap<String, Any?>
    ) {
        logD(
            msg = "logStartedAndEndedWithBackPressedEvents() called with: id = $id, " +
                    "eventStartedProperties = $eventStartedProperties, eventEndedProperties = $eventEndedProperties"
        )
        // Ids prefixed with "condition_" are treated as conditions; every other id falls to the
        // module branch.
        val isCondition = id.startsWith("condition_")
        val sourceType = if (isCondition) Keys.CONDITION else Keys.MODULE
        eventStartedProperties[Keys.SOURCE_TYPE] = sourceType
        eventEndedProperties[Keys.SOURCE_TYPE] = sourceType
        if (sourceType == Keys.CONDITION) {
            logConditionStartedEvent(eventStartedProperties)
            logConditionEndedEvent(eventEndedProperties)
        } else if (sourceType == Keys.MODULE) {
            logModuleStartedEvent(eventStartedProperties)
            logModuleEndedEvent(eventEndedProperties)
        }
    }

    /**
     * Same classification as the started-and-ended variant, but sends only a started event.
     */
    private fun logStartedWithBackPressedEvent(
        id: String,
        eventProperties: MutableMap<String, Any?>,
    ) {
        logD(msg = "logStartedWithBackPressedEvent() called with: id = $id, eventProperties = $eventProperties")

        val isCondition = id.startsWith("condition_")
        val sourceType = if (isCondition) Keys.CONDITION else Keys.MODULE
        eventProperties[Keys.SOURCE_TYPE] = sourceType
        if (sourceType == Keys.CONDITION) {
            logConditionStartedEvent(eventProperties)
        } else if (sourceType == Keys.MODULE) {
            logModuleStartedEvent(eventProperties)
        }
    }

    /**
     * Walks the workflow execution order backwards, from its last entry down to
     * [indexOfPreviousModuleIdInWEO], logging back pressed events for each id.
     *
     * @param indexOfPreviousModuleIdInWEO must not be negative
     */
    internal fun logBackPressedEvents(
        workflowExecutionOrder: List<String>,
        indexOfPreviousModuleIdInWEO: Int
    ) {
        logD(
            msg = "logBackPressedEvents() called with: workflowExecutionOrder = $workflowExecutionOrder, " +
                    "indexOfPreviousModuleIdInWEO = $indexOfPreviousModuleIdInWEO"
        )
        // Walks from the last id down to the target index, inclusive. Example: for order [a, b, c,
        // d] and index 1, d gets only a started event, then c and b each get started followed by
        // ended, and the loop stops after b.
        var index = workflowExecutionOrder.size - 1
        // If the target index is past the last entry, the loop body never runs and nothing is
        // logged. The same holds for an empty list when the index is zero or greater.
        while (index >= indexOfPreviousModuleIdInWEO) {
            val id = workflowExecutionOrder[index]
            val eventStartedProperties = createEventProperties(id)
            val eventEndedProperties = createEventProperties(id)
            // The last entry in the order gets only a started event; every earlier entry in the
            // walk gets both.
            if (index == workflowExecutionOrder.size - 1) {
                logStartedWithBackPressedEvent(
                    id,
                    eventProperties = eventStartedProperties as MutableMap<String, Any?>
                )
            } else {
                logStartedAndEndedWithBackPressedEvents(
                    id = id,
                    eventStartedProperties = eventStartedProperties as MutableMap<String, Any?>,
                    eventEndedProperties = eventEndedProperties as MutableMap<String, Any?>
                )
            }
            // Stops as soon as the target index has been handled, so entries before it are never
            // touched.
            if (index == indexOfPreviousModuleIdInWEO) break
            index--
        }
    }

    /**
     * The caller's properties are sent as given under the "event" key, with no key checks.
     */
    internal fun logStartWorkflowEvent(properties: Map<String, Any?>) {
        logD(msg = "logStartWorkflowEvent() called with: properties = $properties")
        logEvent(Events.START_WORKFLOW, properties)
    }

    internal fun logModuleStartedEvent(properties: Map<String, Any?>) {
        logD(msg = "logModuleStartedEvent() called with: properties = $properties")
        logEvent(Events.MODULE_STARTED, properties)
    }

    internal fun logDocumentPickEvent(
        documentId: String?,
        countryId: String?,
        tag: String? = null
    ) {
        logD(
            msg = "logDocumentPickEvent() called with: documentId = $documentId, " +
                    "countryId = $countryId, tag = $tag"
        )
    }

    internal fun logCountryPickEvent(countryId: String?) {
        logD(msg = "logCountryPickEvent() called with: countryId = $countryId")
    }

    /**
     * Sends WEBVIEW_LOADED with the caller's properties under the "event" key.
     */
    internal fun logWebViewLoaded(properties: Map<String, Any?>) {
        logD(msg = "logWebViewLoaded() called with: properties = $properties")
        logEvent(Events.WEBVIEW_LOADED, properties)
    }

    internal fun logConditionStartedEvent(properties: Map<String, Any?>) {
        logD(msg = "logConditionStartedEvent() called with: properties = $properties")
        logEvent(Events.CONDITION_STARTED, properties)
    }

    internal fun logModuleEndedEvent(properties: Map<String, Any?>) {
        logD(msg = "logModuleEndedEvent() called with: properties = $properties")
        logEvent(Events.MODULE_ENDED, properties)
    }

    internal fun logConditionEndedEvent(properties: Map<String, Any?>) {
        logD(msg = "logConditionEndedEvent() called with: properties = $properties")
        logEvent(Events.CONDITION_ENDED, properties)
    }

    /**
     * The debug message labels the whole properties map as "status". The payload sent to the SDK
     * is still the full map.
     */
    internal fun logEndWorkflowEvent(properties: Map<String, Any?>) {
        logD(msg = "logEndWorkflowEvent() called with: status = $properties")
        logEvent(Events.END_WORKFLOW, properties)
    }

    internal fun logUserSessionEndEvent(status: String?) {
        logD(msg = "logUserSessionEndEvent() called with: status = $status")
    }

    /**
     * Stores the caller's map itself. Changes the caller makes to it later show up in events
     * logged after that point.
     */
    internal fun setCommonProperties(properties: MutableMap<String, Any>) {
        logD(msg = "setCommonProperties() called with: properties = $properties")
        commonProperties = properties
    }
}
