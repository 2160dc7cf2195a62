// Adapter: the shrunk name L0.L_2 of Compose's TextFieldValue.
package L0

typealias L_2 = androidx.compose.ui.text.input.TextFieldValue
