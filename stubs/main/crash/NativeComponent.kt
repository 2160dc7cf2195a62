// Stand-in for Crashlytics' native crash component (CrashlyticsNativeComponent, under the app's renamed
// package; the NDK part is not served here): the type only.
package crash

/** Crashlytics' native (NDK) crash reporting component. */
interface NativeComponent
