// Stand-in for Sentry's trace context (shrunk name m1_2; not served here): a type the app stores and deletes; nothing leaves the machine.
package io.sentry;

public class m1_2 {
}
