// Stand-in for the Bukkit API: a chunk; every chunk of a loaded world is ready.
package org.bukkit;

public class Chunk {

    public boolean load() {
        return true;
    }
}
