// Stand-in for the Bukkit API: the type of a persistent value.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {

    PersistentDataType<Short, Short> SHORT = new PersistentDataType<>() {
    };

    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
}
