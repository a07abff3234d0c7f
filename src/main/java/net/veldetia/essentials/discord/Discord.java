/*
 * Posts server and player events to Discord through webhooks when "discord.enable" is true in the
 * config. Each method builds a fresh DiscordWebhook from a URL read from the config on every call.
 * Server start and stop send an embed. Player events set the username and the text content.
 * Commands go to their own webhook URL key, and all other events go to the chat one. Every post
 * goes through execute, which logs an IOException instead of passing it on.
 */
package net.veldetia.essentials.discord;

import java.io.IOException;

import net.veldetia.essentials.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Discord {

	public static void serverStart() {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			// Server events carry no player, so they send an embed description rather than a
			// username and content.
			webhook.addEmbed(new DiscordWebhook.EmbedObject().setDescription("Server has Started"));
			execute(webhook);
		}
	}

	public static void serverStopped() {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			webhook.addEmbed(new DiscordWebhook.EmbedObject().setDescription("Server has Stopped"));
			execute(webhook);
		}
	}

	public static void playerJoin(Player player) {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			// The player's name is passed as the webhook username so the post is labelled with who
			// acted.
			webhook.setUsername(player.getName());
			webhook.setContent("Joined the Server");
			execute(webhook);
		}
	}

	public static void playerQuit(Player player) {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			webhook.setUsername(player.getName());
			webhook.setContent("Left the Server");
			execute(webhook);
		}
	}

	public static void playerChat(Player player, String message) {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			webhook.setUsername(player.getName());
			webhook.setContent(message);
			execute(webhook);
		}
	}

	public static void playerCommand(Player player, String message) {
		if (Config.get().getBoolean("discord.enable")) {
			// Commands read a separate URL key, so they can be routed to a different channel from
			// chat.
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.command"));
			webhook.setUsername(player.getName());
			webhook.setContent(message);
			execute(webhook);
		}
	}

	/**
	 * Takes a plain name rather than a Player, so callers supply whatever name they want shown.
	 */
	public static void playerDeath(String name, String message) {
		if (Config.get().getBoolean("discord.enable")) {
			DiscordWebhook webhook = new DiscordWebhook(Config.get().getString("discord.webhook.chat"));
			webhook.setUsername(name);
			webhook.setContent(message);
			execute(webhook);
		}
	}

	/**
	 * An IOException is logged at severe level and swallowed, so a failed post never reaches the
	 * event or command that triggered it; other exceptions are not caught.
	 */
	private static void execute(DiscordWebhook webhook) {
		try {
			webhook.execute();
		} catch (IOException e) {
			Bukkit.getLogger().severe(e.toString());
		}
	}
}
