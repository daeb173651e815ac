/*
 * Sets a player sender's health to its maximum and tells them so, while other senders get a
 * refusal; returning true in both cases keeps the server from sending the usage.
 */
package com.fg.enhance.cmd;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Heals the sender to full health.
 */
public class HealCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You are not a player");
		} else {
			Player player = (Player) sender;

			player.setHealth(player.getMaxHealth());
			player.sendMessage("You have been healed");
		}

		return true;
	}
}
