package app.kyc

// Slot lambdas for coil's SubcomposeAsyncImage.
internal object KycSheetContent {

    /**
     * Exposes the top-level slot lambdas so callers can reach them through one object.
     */
    val subcomposeImageSlot = SubcomposeImageSlot

    val imageFallbackSlot = ImageFallbackSlot
}
