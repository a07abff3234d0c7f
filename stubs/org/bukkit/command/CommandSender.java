// Stand-in for the Bukkit API: whoever can send a command and receive messages.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
