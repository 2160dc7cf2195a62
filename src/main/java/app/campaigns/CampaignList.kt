/*
 * Holds campaigns as a list of string-keyed maps of string values.
 */
package app.campaigns

class CampaignList(
    val campaigns: List<Map<String, String>>
)
