package app.ui.cyravio

/** The content type of the pack list's rows that are packs. */
val PackListContentTypeDefault: Any = "pack"

/** The pack list's content type of row index: [default] for a pack, the row's class name for anything else. */
class PackListContentType(private val list: List<*>, private val default: Any) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = list[index].let { if (it is packs.PackItem) default else it?.javaClass?.name }
}
