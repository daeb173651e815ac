package com.fg.enhance.cmd;

import com.fg.enhance.Enhance;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /enhance reset: resets every player's Meta, so all kits are back to None.
 */
public class EnhanceCommand implements CommandExecutor {
	Enhance plugin;

	public EnhanceCommand(Enhance e) {
		this.plugin = e;
	}

	/**
	 * Only one argument, "reset" in any letter case, resets every kit; "/enhance reset now" gives
	 * the usage instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other use returns false, so the server sends the usage.
		if (args.length != 1 || !args[0].equalsIgnoreCase("reset")) {
			return false;
		}

		plugin.reset();
		sender.sendMessage("Every player's kit is reset");
		return true;
	}
}
