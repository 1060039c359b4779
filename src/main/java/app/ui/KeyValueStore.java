/*
 * Contract for storing and reading StoreValue entries under string keys.
 */
package app.ui;

public interface KeyValueStore {

    StoreValue get(String key);

    void put(String key, StoreValue value);
}
