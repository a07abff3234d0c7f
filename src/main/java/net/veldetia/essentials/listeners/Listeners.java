/*
 * Creates one instance of every event handler the plugin uses, each given the same plugin
 * instance. No reference is kept here, so whatever each handler does after construction depends on
 * its own constructor receiving the plugin. The handlers cover block and bucket notices, chat and
 * commands, joins and quits, deaths and respawns, damage, vanish, inventory, anvils, teleports,
 * signs, experience levels, PvP, votes, spawners and world block changes.
 */
package net.veldetia.essentials.listeners;

import net.veldetia.essentials.Essentials;
import net.veldetia.essentials.Listeners.Player.ExperienceLevel.NewLevel;
import net.veldetia.essentials.Listeners.Player.ExperienceLevel.OldLevel;
import net.veldetia.essentials.Listeners.Player.PlayerPVP;
import net.veldetia.essentials.Listeners.Player.Signs.SellSignNotSneaking;
import net.veldetia.essentials.Listeners.Player.Signs.SellSignSneaking;
import net.veldetia.essentials.Listeners.Player.Signs.SpawnSign;
import net.veldetia.essentials.Listeners.PlayerVote;
import net.veldetia.essentials.Listeners.Spawners.BuddingAmethystSilkTouch;
import net.veldetia.essentials.Listeners.Spawners.SpawnerBlockBreak;
import net.veldetia.essentials.Listeners.Spawners.SpawnerBlockPlace;
import net.veldetia.essentials.Listeners.Worlds.Entity.BlockExplode;
import net.veldetia.essentials.Listeners.Worlds.Entity.EntityBlockForm;
import net.veldetia.essentials.Listeners.Worlds.Entity.EntityChangeBlock;
import net.veldetia.essentials.Listeners.Worlds.Entity.EntityExplode;
import net.veldetia.essentials.Listeners.Worlds.Entity.LavaFlow;
import net.veldetia.essentials.listeners.block.NotifyBlockBreak;
import net.veldetia.essentials.listeners.block.NotifyBlockPlace;
import net.veldetia.essentials.listeners.bucket.NotifyBucketEmpty;
import net.veldetia.essentials.listeners.chat.PlayerChat;
import net.veldetia.essentials.listeners.chat.PlayerCommand;
import net.veldetia.essentials.listeners.connection.PlayerJoin;
import net.veldetia.essentials.listeners.connection.PlayerLogin;
import net.veldetia.essentials.listeners.connection.PlayerQuit;
import net.veldetia.essentials.listeners.death.PlayerDeath;
import net.veldetia.essentials.listeners.death.PlayerRespawn;
import net.veldetia.essentials.listeners.entity.ArrowDamagePlayer;
import net.veldetia.essentials.listeners.entity.PlayerDamagePlayer;
import net.veldetia.essentials.listeners.interact.PlayerVanishInteract;
import net.veldetia.essentials.listeners.inventory.PlayerCheckingInventory;
import net.veldetia.essentials.listeners.movement.PlayerVanishMovement;
import net.veldetia.essentials.listeners.prepareanvil.PlayerPrepareAnvil;
import net.veldetia.essentials.listeners.teleport.PlayerTeleport;

public class Listeners {

	/**
	 * Must be called with the running plugin instance; calling it twice would create a second set
	 * of handlers.
	 */
	public static void start(Essentials plugin) {
		new NotifyBlockBreak(plugin);
		new NotifyBlockPlace(plugin);
		new NotifyBucketEmpty(plugin);
		new PlayerChat(plugin);
		new PlayerCommand(plugin);
		new PlayerJoin(plugin);
		new PlayerLogin(plugin);
		new PlayerQuit(plugin);
		new PlayerDeath(plugin);
		new PlayerRespawn(plugin);
		new ArrowDamagePlayer(plugin);
		new PlayerDamagePlayer(plugin);
		new PlayerVanishInteract(plugin);
		new PlayerCheckingInventory(plugin);
		new PlayerVanishMovement(plugin);
		new PlayerPrepareAnvil(plugin);
		new PlayerTeleport(plugin);
		new SpawnSign(plugin);
		new SellSignSneaking(plugin);
		new SellSignNotSneaking(plugin);
		new NewLevel(plugin);
		new OldLevel(plugin);
		new PlayerPVP(plugin);
		new PlayerVote(plugin);
		new SpawnerBlockBreak(plugin);
		new SpawnerBlockPlace(plugin);
		new BuddingAmethystSilkTouch(plugin);
		new BlockExplode(plugin);
		new EntityChangeBlock(plugin);
		new EntityExplode(plugin);
		new EntityBlockForm(plugin);
		new LavaFlow(plugin);
	}
}
