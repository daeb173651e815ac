/*
 * Handles /kit by opening the kit selector for the sending player, titled with their current kit's
 * name or None; a sender that is not a player only gets a message.
 */
package com.fg.enhance.cmd;

import com.fg.enhance.Enhance;
import com.fg.enhance.meta.Meta;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You are not a player");
		} else {
			Player player = (Player) sender;
			Meta m = Meta.getMeta(player.getUniqueId());

			if (m.getKit() != null) {
				Enhance.showClassSelector(player, "Current kit: " + m.getKit().getName());
			} else {
				Enhance.showClassSelector(player, "Current kit: " + "None");
			}
		}

		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
}
