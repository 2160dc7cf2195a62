// Stand-in for Firebase components' Component (Firebase is not served here), under the app's renamed
// package. The app only names the type (app.components.ComponentRegistry files registrations of it), so
// it has no members here.
package dependencies;

/** A component of the registry. */
public final class Component<T> {
}
