/*
 * Creates one instance lazily on the first getInstance call. A volatile field and a second check
 * under the class lock make creation happen at most once.
 */
package app.device;

public class LazySingleton {
    public static volatile LazySingleton instance = null;

    private LazySingleton() {
    }

    public static LazySingleton getInstance() {
        if (instance == null) {
            synchronized (LazySingleton.class) {
                if (instance == null) {
                    instance = new LazySingleton();
                }
            }
        }

        return instance;
    }
}
