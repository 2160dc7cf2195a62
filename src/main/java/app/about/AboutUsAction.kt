package app.about

/** A legal link of the about screen: the terms of use or the privacy policy. */
enum class AboutUsAction { Terms, Policy }
