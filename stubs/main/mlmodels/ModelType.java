// Stand-in for ML Kit's ModelType (Google's ML Kit is not served here), under the app's renamed package.
package mlmodels;

/** The kinds of ML Kit model; RemoteModel keys its prefixes by them. */
public enum ModelType {
    UNKNOWN, BASE, AUTOML, TRANSLATE, ENTITY_EXTRACTION, CUSTOM
}
