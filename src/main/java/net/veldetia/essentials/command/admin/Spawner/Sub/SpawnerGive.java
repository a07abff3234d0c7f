/*
 * Builds spawner items for an entity type configured in SpawnersConfig and puts them in a named
 * online player's inventory. With three arguments (give, player, entity), one spawner is given and
 * only the target is told. With four, args[3] sets the stack size and both the sender and the
 * target get messages. Each item takes its display name and lore from the entity's config section
 * and records the type in persistent data. Any other argument count does nothing.
 */
package net.veldetia.essentials.Command.Admin.Spawner.Sub;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import net.veldetia.essentials.Command.Admin.Spawner.SpawnerSubCommand;
import net.veldetia.essentials.Config.MessageConfig;
import net.veldetia.essentials.Config.SpawnersConfig;
import net.veldetia.essentials.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SpawnerGive extends SpawnerSubCommand {

    @Override
    public String getName() {
        return "give";
    }

    @Override
    public String getDescription() {
        return "Allows to give spawners";
    }

    @Override
    public String getSyntax() {
        return "/spawner give player";
    }

    @Override
    public void perform(Player player, String[] args) {
        if (args.length == 3) {
            // getPlayerExact needs a full online player name, so partial names land in the
            // unknown-name branch.
            Player target = Bukkit.getServer().getPlayerExact(args[1]);
            if (target == null) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSeems like the given name is unknown."));
            } else {
                // The entity argument is upper-cased before it is matched against config keys, so
                // "zombie" finds a "ZOMBIE" section. The key must also be an EntityType constant
                // name, because valueOf throws on any other name.
                if (SpawnersConfig.get().getKeys(false).contains(args[2].toUpperCase())) {
                    EntityType entityType = EntityType.valueOf(args[2].toUpperCase());
                    ItemStack itemStack = new ItemStack(Material.SPAWNER);
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    // The display name comes from "<TYPE>.name" in the spawner config, with '&'
                    // colour codes translated.
                    itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SpawnersConfig.get().getString(entityType.toString() + ".name")));

                    List<String> lore = new ArrayList<String>();
                    List<String> strings = SpawnersConfig.get().getStringList(args[2].toUpperCase() + ".lore");

                    // Lore lines are coloured one by one. With an empty list, setLore is never
                    // called and the item has no lore.
                    for (int i = 0; i < strings.size(); i++) {
                        lore.add(ChatColor.translateAlternateColorCodes('&', strings.get(i)));
                        itemMeta.setLore(lore);
                    }
                    // The entity type is stored as a string under this plugin's "entity_type_name"
                    // key, using the type's name, so the item carries its type in persistent data.
                    itemMeta.getPersistentDataContainer().set(new NamespacedKey(Essentials.getInstance(), "entity_type_name"), PersistentDataType.STRING, entityType.name());
                    itemStack.setItemMeta(itemMeta);

                    // In the "command-spawner" message, {0} is the spawner's configured name.
                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-spawner"), SpawnersConfig.get().getString(entityType.toString() + ".name"))));
                    target.getInventory().addItem(itemStack);
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou have to create lore and name for &f" + args[2]));
                }
            }
        } else {
            // Same steps as the three-argument case, plus a stack size and messages to both
            // players.
            if (args.length == 4) {
                Player target = Bukkit.getServer().getPlayerExact(args[1]);
                if (target == null) {
                    // Unlike the three-argument branch, the unknown-target text here comes from
                    // MessageConfig.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageConfig.get().getString("command-target-null")));
                } else {
                    if (SpawnersConfig.get().getKeys(false).contains(args[2].toUpperCase())) {
                        EntityType entityType = EntityType.valueOf(args[2].toUpperCase());
                        ItemStack itemStack = new ItemStack(Material.SPAWNER);
                        // args[3] is parsed as a decimal int for the stack size; other text gets the
                        // usage line. The messages echo the raw text, so "05" prints as typed.
                        try {
                            itemStack.setAmount(Integer.valueOf(args[3]));
                        } catch (NumberFormatException e) {
                            // A failed parse returns before any item or message reaches the
                            // target.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cusage: &f/spawner give player entity amount"));
                            return;
                        }
                        ItemMeta itemMeta = itemStack.getItemMeta();
                        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', SpawnersConfig.get().getString(entityType.toString() + ".name")));

                        List<String> lore = new ArrayList<String>();
                        List<String> strings = SpawnersConfig.get().getStringList(args[2].toUpperCase() + ".lore");

                        for (int i = 0; i < strings.size(); i++) {
                            lore.add(ChatColor.translateAlternateColorCodes('&', strings.get(i)));
                            itemMeta.setLore(lore);
                        }
                        itemMeta.getPersistentDataContainer().set(new NamespacedKey(Essentials.getInstance(), "entity_type_name"), PersistentDataType.STRING, entityType.name());
                        itemStack.setItemMeta(itemMeta);

                        // In "command-spawner-give", {0} is the target's name, {1} is the amount
                        // as typed and {2} is the spawner's configured name.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-spawner-give"), target.getName(), args[3], SpawnersConfig.get().getString(entityType.toString() + ".name"))));
                        target.getInventory().addItem(itemStack);
                        // In "command-spawner-give-target", {0} is the amount as typed and {1} is
                        // the spawner's configured name.
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(MessageConfig.get().getString("command-spawner-give-target"), args[3], SpawnersConfig.get().getString(entityType.toString() + ".name"))));
                    } else {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou have to create lore and name for &f" + args[2]));
                    }
                }
            }
        }
    }
}
