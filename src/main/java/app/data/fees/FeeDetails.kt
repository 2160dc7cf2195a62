package app.data.fees

/** A pair's fees: each one's [FeeData.label] and its rate in percent ([FeeData.value]). */
data class FeeDetails(val fees: List<FeeData>) {
    data class FeeData(val label: String, val value: Double)
}
