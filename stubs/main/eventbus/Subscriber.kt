// Stand-in for Firebase's component event handler, under the app's renamed package (not served here).
package eventbus

fun interface Subscriber {
    fun handle(event: Event)
}
