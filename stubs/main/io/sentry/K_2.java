// Stand-in for Sentry's scopes type (shrunk name K_2; not served here): a type the app passes on; nothing leaves the machine.
package io.sentry;

public interface K_2 {
}
