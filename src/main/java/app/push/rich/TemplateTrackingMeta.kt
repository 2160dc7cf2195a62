/*
 * Identifies a template, card and widget for tracking; it compares by reference, and toString
 * prints e.g. TemplateTrackingMeta(templateName='x', cardId=1, widgetId=2).
 */
package app.push.rich

class TemplateTrackingMeta(val templateName: String, val cardId: Int, val widgetId: Int) {
    override fun toString(): String {
        return "TemplateTrackingMeta(" + "templateName='" + templateName + '\'' + ", cardId=" + cardId + ", widgetId=" + widgetId + ')'
    }
}
