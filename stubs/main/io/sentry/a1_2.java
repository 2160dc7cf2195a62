// Stand-in for Sentry's event level enum (shrunk name a1_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

public enum a1_2 {
    ERROR
}
