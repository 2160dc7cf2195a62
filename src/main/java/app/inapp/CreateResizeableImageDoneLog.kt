/*
 * Builds, only when invoked, a log message prefixed with the widget's tag saying the resizeable
 * image container step completed.
 */
package app.inapp

class CreateResizeableImageDoneLog(
    val widget: ImageWidget
) : Function0<Any?> {
    override fun invoke(): Any? {
        return this.widget.tag + " createContainerForResizeableImageView() : completed"
    }
}
