/*
 * Enumerates three placement choices, Start, End and Other, with no attached data.
 */
package bottomsheet

enum class Placement {
    Start, End, Other
}
