package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's Player, as a sender of commands. */
public interface Player extends CommandSender {
  boolean hasPermission(String name);

  boolean isOp();

  PlayerInventory getInventory();
}
