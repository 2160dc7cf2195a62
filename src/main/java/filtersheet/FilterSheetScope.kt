package filtersheet

import filters.FilterSection
import order.list.ListItemModel

/**
 * The builder of a filter sheet's content: each add call appends one section to [sections], in the
 * order the sheet shows them. The static add calls take the lowered default mask of their callers.
 */
class FilterSheetScope {

    /** A section listing [options] to pick from; [searchable] adds a search field with [searchHint]. */
    data class ListSection(
        val icon: Int,
        val section: FilterSection,
        val options: List<ListItemModel>,
        val searchable: Boolean,
        val searchHint: String?,
    )

    /** A date range section; [allowCustom] offers a custom from/to range besides the presets. */
    data class DateRangeSection(val icon: Int, val section: FilterSection, val allowCustom: Boolean)

    val sections = mutableListOf<Any>()

    fun addListSection(icon: Int, section: FilterSection, options: List<ListItemModel>, searchable: Boolean = false, searchHint: String? = null) {
        sections += ListSection(icon, section, options, searchable, searchHint)
    }

    fun addDateRangeSection(icon: Int, section: FilterSection, allowCustom: Boolean = false) {
        sections += DateRangeSection(icon, section, allowCustom)
    }

    companion object {
        /** [addListSection] in the lowered call shape: bit 3 of [mask] defaults [searchable], bit 5 [searchHint]. */
        @JvmStatic
        fun addListSection(
            scope: FilterSheetScope,
            icon: Int,
            section: FilterSection,
            options: List<ListItemModel>,
            searchable: Boolean,
            searchHint: String?,
            mask: Int,
        ) = scope.addListSection(
            icon, section, options,
            if (mask and 8 != 0) false else searchable,
            if (mask and 32 != 0) null else searchHint,
        )

        /** [addDateRangeSection] in the lowered call shape: bit 3 of [mask] defaults [allowCustom]. */
        @JvmStatic
        fun addDateRangeSection(scope: FilterSheetScope, icon: Int, section: FilterSection, allowCustom: Boolean, mask: Int) =
            scope.addDateRangeSection(icon, section, if (mask and 8 != 0) false else allowCustom)
    }
}
