// Adapter: the shrunk name c.l_2 of androidx.activity's ActivityResultLauncher (its input as the caller passes it).
package c

typealias l_2 = androidx.activity.result.ActivityResultLauncher<Any?>
