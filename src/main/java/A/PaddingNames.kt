// Adapter: A.f0_2 is foundation.layout's PaddingValues under its shrunk name (the consent list's content padding).
package A

typealias f0_2 = androidx.compose.foundation.layout.PaddingValues
