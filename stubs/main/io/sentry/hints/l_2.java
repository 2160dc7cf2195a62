// Stand-in for a Sentry hint marker interface (shrunk name hints.l_2; not served here): the app implements it; nothing leaves the machine.
package io.sentry.hints;

public interface l_2 {
}
