// Stand-in for the Bukkit API: a sign's four lines.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    Sign(Block block) {
        super(block);
        lines = block.lines.clone();
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public boolean update() {
        // Always writes back; Bukkit refuses when the block's type has changed.
        block.lines = lines.clone();
        return true;
    }
}
