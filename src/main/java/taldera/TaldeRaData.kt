package taldera

/** A TaldeRa (tax node) entry as the analytics events name it: [name] goes out as "CyraVio Name". */
data class TaldeRaData(val name: String)
