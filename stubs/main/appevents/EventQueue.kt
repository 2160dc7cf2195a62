// Stand-in for the Facebook SDK's AppEventQueue, under the app's renamed package (not served here): the app
// only names it as the owner its crash shield guards.
package appevents

object EventQueue
