package features

/** A feature the profile sheet highlights: its [title] and what it offers ([description]). */
data class FeatureData(val title: String, val description: String)
