/*
 * Keeps one process-wide CountryConfigRepository behind a lazily created singleton. When that
 * repository has an entity, it uploads the entity through the database object from
 * ApplicationComponent, passing "settings" to i and the entity to e.
 */
package ralrevik.application.data.managers;

import config.CountryConfigRepository;
import di.ApplicationComponent;

public final class SettingsSyncManager {


    public static volatile SettingsSyncManager instance;
    public final CountryConfigRepository settingsStore;


    public SettingsSyncManager() {
        // A direct construction throws once the singleton exists, but the very first construction
        // succeeds; only getInstance checks and sets the shared field.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        } else {
            settingsStore = new CountryConfigRepository();
        }
    }


    /**
     * The method is already synchronized on the class, so the inner lock on the same class is
     * reentrant, and the inner null check decides whether to create the instance. The volatile
     * field makes the stored instance visible to other threads.
     */
    public static synchronized SettingsSyncManager getInstance() {
        if (instance == null) {
            synchronized (SettingsSyncManager.class) {
                if (instance == null) {
                    instance = new SettingsSyncManager();
                }
            }
        }
        return instance;
    }


    public final void pushSettings() {
        // Does nothing while the repository has no entity loaded.
        if (settingsStore.entity != null) {
            ApplicationComponent.getInstance();
            ApplicationComponent.getFirebaseDatabase()
                    .i("settings")
                    .e(settingsStore.entity);
        }
    }
}
