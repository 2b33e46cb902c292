package ai.grazie

/**
 * Holds values by key; a key is an identity object, typed by the value it holds.
 */
public class DataHolder {
    /**
     * Key has no equals override, so two key objects never share a value, even of the same
     * subclass.
     */
    public abstract class Key<T>

    private val values = HashMap<Key<*>, Any?>()

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(key: Key<T>): T? = values[key] as T?

    public operator fun <T> set(key: Key<T>, value: T) {
        values[key] = value
    }
}
