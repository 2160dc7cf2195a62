/*
 * Builds a CardConfig from a base request and flag, adding timeout and forced-refresh settings.
 */
package app.campaigns

import request.CardConfig

class CampaignRequest(
    baseRequest: CardConfig,
    val timeoutMillis: Long,
    val forceRefresh: Boolean,
    baseFlag: Boolean
) : CardConfig(baseRequest, baseFlag)
