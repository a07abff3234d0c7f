// Stand-in for the Bukkit API: the console: boots the server and turns each stdin line into a player or world action.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/** Usage: Console [server folder, default "run"]; reads actions from stdin until "stop" or the end. */
public final class Console {
    static final String HELP = """
            help                                  this list
            join <name>                           a player joins
            quit <name>                           a player leaves
            <name> /<command> [args]              a player types a command
            console /<command> [args]             the server console types a command
            <name> chat <message>                 a player chats
            <name> tab /<partial command line>    tab completion (keeps a trailing space)
            tick <n>                              n ticks pass (20 a second)
            op <name>                             makes a player an operator
            perm <name> <permission>              gives a player a permission
            <name> hold <MATERIAL> [amount] [damage]  puts a new stack in the main hand
            <name> give <MATERIAL> [amount]       adds items to the inventory
            <name> inv                            shows the inventory
            <name> look                           shows the player's tab list, max health and flags
            <name> enchant <ENCHANTMENT>          enchants the item in hand
            <name> sneak <true|false>             sneaking on or off
            <name> gamemode <MODE>                sets the game mode
            <name> level <n>                      the experience level changes
            <name> die                            the player dies
            <name> respawn                        the player respawns
            <name> bed <x> <y> <z>                sets the bed spawn in the player's world
            <name> tp <world> <x> <y> <z>         teleport by command
            <name> move <x> <y> <z>               walks to x y z
            <name> hit <name>                     melee hit on another player
            <name> shoot <name>                   arrow hit on another player
            block <world> <x> <y> <z> <MATERIAL>  sets a block
            sign <world> <x> <y> <z> <line>[|<line>...]  makes a sign with these lines
            spawner <world> <x> <y> <z> <ENTITY>  makes a spawner of that entity
            <name> break <x> <y> <z>              breaks a block in the player's world
            <name> place <x> <y> <z>              places the item in hand there
            <name> click <x> <y> <z>              right-clicks a block
            <name> step <x> <y> <z>               steps on a block (plate)
            <name> bucket <BUCKET> <x> <y> <z>    empties a LAVA_BUCKET or WATER_BUCKET
            <name> anvil <new name>               renames the item in hand in an anvil
            <name> invclick <owner>               clicks in the owner's inventory
            explode entity <world> <ENTITY>       an entity explodes at the world spawn
            explode block <world> <x> <y> <z>     a block explodes
            entitychange <world> <x> <y> <z> <ENTITY>  an entity takes a block
            entityform <world> <x> <y> <z> <ENTITY>    an entity forms snow
            lava <world> <x> <y> <z>              lava flows from there to x+1
            vote <name> <service>                 a vote arrives
            stop                                  disables the plugin and exits""";

    private Console() {
    }

    public static void main(String[] args) throws IOException {
        Host.boot(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            if (line.isBlank() || line.strip().startsWith("#")) {
                continue;
            }
            if (echo) {
                System.out.println("> " + line);
            }
            try {
                Object result = run(line.stripLeading(), line.strip().split("\\s+"));
                if (Boolean.FALSE.equals(result) || result instanceof Cancellable c && c.isCancelled()) {
                    System.out.println("(cancelled)");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        Host.stop();
    }

    /** Runs one action and returns its event or result; prints "unknown action" when none fits. */
    private static Object run(String line, String[] w) {
        switch (w[0] + "/" + w.length) {
            case "help/1": System.out.println(HELP); return null;
            case "join/2": return Host.join(w[1]);
            case "quit/2": return Host.quit(online(w[1]));
            case "tick/2": Host.tick(i(w[1])); return null;
            case "op/2": Host.op(w[1]); return null;
            case "perm/3": Host.perm(w[1], w[2]); return null;
            case "block/6": return Host.block(w[1], i(w[2]), i(w[3]), i(w[4]), Material.valueOf(w[5]));
            case "spawner/6": return Host.spawner(w[1], i(w[2]), i(w[3]), i(w[4]), EntityType.valueOf(w[5]));
            case "explode/4": return w[1].equals("entity") ? Host.explodeEntity(w[2], EntityType.valueOf(w[3])) : unknown();
            case "explode/6": return w[1].equals("block") ? Host.explodeBlock(w[2], i(w[3]), i(w[4]), i(w[5])) : unknown();
            case "entitychange/6": return Host.entityChange(w[1], i(w[2]), i(w[3]), i(w[4]), EntityType.valueOf(w[5]));
            case "entityform/6": return Host.entityForm(w[1], i(w[2]), i(w[3]), i(w[4]), EntityType.valueOf(w[5]));
            case "lava/5": return Host.lava(w[1], i(w[2]), i(w[3]), i(w[4]));
            case "vote/3": return Host.vote(w[1], w[2]);
            default:
        }
        if (w[0].equals("console") && w.length > 1) {
            return Host.console(line.split("\\s+", 2)[1]);
        }
        if (w[0].equals("sign") && w.length >= 6) {
            return Host.sign(w[1], i(w[2]), i(w[3]), i(w[4]), line.split("\\s+", 6)[5].split("\\|"));
        }
        Player p = w.length > 1 ? Bukkit.getPlayerExact(w[0]) : null;
        if (p == null) {
            return unknown();
        }
        if (w[1].startsWith("/")) {
            return Host.command(p, line.split("\\s+", 2)[1]);
        }
        String rest = w.length > 2 ? line.split("\\s+", 3)[2] : null;
        return switch (w[1]) {
            case "chat" -> rest != null ? Host.chat(p, rest) : unknown();
            case "tab" -> rest != null ? tab(p, rest) : unknown();
            case "anvil" -> rest != null ? Host.anvil(p, rest) : unknown();
            default -> player(p, w);
        };
    }

    private static Object player(Player p, String[] w) {
        switch (w[1] + "/" + w.length) {
            case "hold/3": case "hold/4": case "hold/5": return Host.hold(p, Material.valueOf(w[2]), w.length > 3 ? i(w[3]) : 1, w.length > 4 ? i(w[4]) : 0);
            case "give/3": case "give/4": Host.give(p, Material.valueOf(w[2]), w.length > 3 ? i(w[3]) : 1); return null;
            case "inv/2": return inventory(p);
            case "look/2": return look(p);
            case "enchant/3": return Host.enchant(p, Enchantment.valueOf(w[2]));
            case "sneak/3": Host.sneak(p, Boolean.parseBoolean(w[2])); return null;
            case "gamemode/3": Host.gamemode(p, GameMode.valueOf(w[2])); return null;
            case "level/3": return Host.level(p, i(w[2]));
            case "die/2": return Host.die(p);
            case "respawn/2": return Host.respawn(p);
            case "bed/5": p.setBedSpawnLocation(new Location(p.getWorld(), d(w[2]), d(w[3]), d(w[4]))); return null;
            case "tp/6": return Host.teleport(p, new Location(Bukkit.getWorld(w[2]), d(w[3]), d(w[4]), d(w[5]), p.getLocation().getYaw(), p.getLocation().getPitch()));
            case "move/5": return Host.move(p, d(w[2]), d(w[3]), d(w[4]));
            case "hit/3": return Host.hit(p, online(w[2]));
            case "shoot/3": return Host.shoot(p, online(w[2]));
            case "break/5": return Host.breakBlock(p, i(w[2]), i(w[3]), i(w[4]));
            case "place/5": return Host.place(p, i(w[2]), i(w[3]), i(w[4]));
            case "click/5": return Host.click(p, i(w[2]), i(w[3]), i(w[4]));
            case "step/5": return Host.step(p, i(w[2]), i(w[3]), i(w[4]));
            case "bucket/6": return Host.bucket(p, Material.valueOf(w[2]), i(w[3]), i(w[4]), i(w[5]));
            case "invclick/3": return Host.invclick(p, online(w[2]));
            default: return unknown();
        }
    }

    private static Object tab(Player p, String line) {
        System.out.println("[" + p.getName() + "] tab: " + String.join(", ", Host.tabComplete(p, line)));
        return null;
    }

    private static Object inventory(Player p) {
        StringBuilder s = new StringBuilder();
        ItemStack[] items = p.getInventory().getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                s.append(s.length() == 0 ? "" : ", ").append(slot).append(": ").append(items[slot]);
            }
        }
        System.out.println("[" + p.getName() + "] inventory: " + (s.length() == 0 ? "empty" : ChatColor.stripColor(s.toString())));
        return null;
    }

    /** Prints the player's own view: tab list (header, visible list names, footer), max health and flags. */
    private static Object look(Player p) {
        StringBuilder names = new StringBuilder();
        for (Player q : Bukkit.getOnlinePlayers()) {
            if (p.canSee(q)) {
                names.append(names.length() == 0 ? "" : ", ").append(q.getPlayerListName());
            }
        }
        System.out.println(ChatColor.stripColor("[" + p.getName() + "] tab list: header \"" + p.getPlayerListHeader() + "\", players "
                + names + ", footer \"" + p.getPlayerListFooter() + "\""));
        System.out.println("[" + p.getName() + "] max health " + p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue()
                + ", allow flight " + p.getAllowFlight() + ", invulnerable " + p.isInvulnerable()
                + ", can pick up items " + p.getCanPickupItems() + ", collidable " + p.isCollidable());
        return null;
    }

    private static Player online(String name) {
        Player p = Bukkit.getPlayerExact(name);
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    private static Object unknown() {
        System.out.println("unknown action");
        return null;
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
