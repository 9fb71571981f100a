/*
 * Provides one shared AppSingleton through getInstance, which uses double-checked locking on the
 * volatile instance field; each instance builds its own InstanceStore in the constructor.
 */
package unnamed;

/**
 * Lazily created single instance holding an {@link InstanceStore}.
 */
public final class AppSingleton extends ServiceBase {
    public static volatile AppSingleton instance;

    public static final InstanceConfig defaultConfig = new InstanceConfig(
            (byte) 0
    );

    public final InstanceStore store;

    public AppSingleton() {
        InstanceStore createdStore = new InstanceStore();
        store = createdStore;
    }

    public static AppSingleton getInstance() {
        // Double-checked locking on the volatile instance
        if (instance == null) {
            synchronized (AppSingleton.class) {
                // Checked again under the lock because another thread may have created the
                // instance after the first check.
                if (instance == null) {
                    instance = new AppSingleton();
                }
            }
        }

        return instance;
    }

}
