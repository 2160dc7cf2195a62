package consent

/** The links inside the consent text: the annotation [tag] they carry and the page [url] they open. */
enum class ConsentLink(val tag: String, val url: String) {
    Terms("terms", "terms-of-use"),
    Privacy("privacy", "privacy-policy"),
}
