/*
 * Limits media kinds to three singleton cases, so when-expressions over them can be exhaustive.
 */
package app.coachmark

sealed interface MediaType {
    object ImageMediaType : MediaType
    object VideoMediaType : MediaType
    object OtherMediaType : MediaType
}
