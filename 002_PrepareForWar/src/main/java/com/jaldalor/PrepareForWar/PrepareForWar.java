/*
 * Implements a server plugin that hands a player a fixed combat kit on request. On enable it
 * writes the bundled default config.yml if the data folder lacks one. onCommand is the only
 * command path: it branches on the typed label, "pvp" or "archer", and rejects console senders and
 * any arguments. It then checks permission and fills fixed inventory slots, with armor and a
 * confirmation message controlled by config booleans.
 */
package com.jaldalor.PrepareForWar;

import java.io.File;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PrepareForWar extends JavaPlugin {
  @Override
  public void onEnable() {
    getLogger().info("PrepareForWar has been enabled!");
    // Checking for the file first means an edited config.yml is left alone and the notice is
    // logged only on first setup.
    if (!new File(getDataFolder(), "config.yml").exists()) {
      this.saveDefaultConfig();
      getLogger().info("No config.yml found -- Creating default config");
    }
  }

  @Override
  public void onDisable() {
    getLogger().info("PrepareForWar has been disabled.");
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    // The typed label is compared ignoring case, so "PVP" and "pvp" take the same branch.
    if (commandLabel.equalsIgnoreCase("pvp")) {
      if (!(sender instanceof Player)) {
        sender.sendMessage("[PrepareForWar] This command can only be executed by a player!");
        return true;
      } else if (args.length >= 1) {
        sender.sendMessage(ChatColor.RED + "Too many arguments!");
        return true;
      } else {
        Player p = (Player) sender;
        // A player with neither the permission nor op status falls past both branches to the final
        // return false.
        if (p.hasPermission("war.prepare") || p.isOp()) {
          ItemStack diamondsword = new ItemStack(Material.DIAMOND_SWORD, 1);
          ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1);

          // Each setItem replaces whatever the slot held, so the previous hotbar and bottom
          // storage row are overwritten rather than merged.
          p.getInventory().setItem(0, diamondsword);

          p.getInventory().setItem(1, soup);
          p.getInventory().setItem(2, soup);
          p.getInventory().setItem(3, soup);
          p.getInventory().setItem(4, soup);
          p.getInventory().setItem(5, soup);
          p.getInventory().setItem(6, soup);
          p.getInventory().setItem(7, soup);
          p.getInventory().setItem(8, soup);

          // Slots 27 to 35 are the last storage row, giving 17 soups in total with the eight on
          // the hotbar.
          p.getInventory().setItem(27, soup);
          p.getInventory().setItem(28, soup);
          p.getInventory().setItem(29, soup);
          p.getInventory().setItem(30, soup);
          p.getInventory().setItem(31, soup);
          p.getInventory().setItem(32, soup);
          p.getInventory().setItem(33, soup);
          p.getInventory().setItem(34, soup);
          p.getInventory().setItem(35, soup);

          // Diamond takes precedence: if both config flags are true, only diamond armor is given.
          // A missing key reads as false, so with neither flag set the current armor stays on.
          if (this.getConfig().getBoolean("give-diamond-armor")) {
            ItemStack dhelmet = new ItemStack(Material.DIAMOND_HELMET, 1);
            ItemStack dchestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
            ItemStack dleggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
            ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS, 1);

            p.getInventory().setHelmet(dhelmet);
            p.getInventory().setChestplate(dchestplate);
            p.getInventory().setLeggings(dleggings);
            p.getInventory().setBoots(dboots);
          } else if (this.getConfig().getBoolean("give-iron-armor")) {
            ItemStack ihelmet = new ItemStack(Material.IRON_HELMET, 1);
            ItemStack ichestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
            ItemStack ileggings = new ItemStack(Material.IRON_LEGGINGS, 1);
            ItemStack iboots = new ItemStack(Material.IRON_BOOTS, 1);

            p.getInventory().setHelmet(ihelmet);
            p.getInventory().setChestplate(ichestplate);
            p.getInventory().setLeggings(ileggings);
            p.getInventory().setBoots(iboots);
          }
          // The command returns true once the kit is handed out, with or without the message.
          if (this.getConfig().getBoolean("display-prepared-message")) {
            p.sendMessage(ChatColor.DARK_RED + "You have been prepared for war!");
          }
          return true;

        }
      }
    }
    // Reached both for archer requests and for pvp requests that failed the permission check,
    // since the pvp branch has no else.
    if (commandLabel.equalsIgnoreCase("archer")) {
      if (!(sender instanceof Player)) {
        sender.sendMessage("[PrepareForWar] This command can only be executed by a player!");
        return true;
      } else if (args.length >= 1) {
        sender.sendMessage(ChatColor.RED + "Too many arguments!");
        return true;
      } else {
        Player p = (Player) sender;
        if (p.hasPermission("war.archer") || p.isOp()) {
          ItemStack bow = new ItemStack(Material.BOW);
          Enchantment Power = new EnchantmentWrapper(48);
          // Bukkit's addEnchantment throws IllegalArgumentException if the enchantment cannot go
          // on the item or the level is out of its range.
          bow.addEnchantment(Power, 2);

          ItemStack lhelmet = new ItemStack(Material.LEATHER_HELMET);
          ItemStack lchestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
          ItemStack lleggings = new ItemStack(Material.LEATHER_LEGGINGS);
          ItemStack lboots = new ItemStack(Material.LEATHER_BOOTS);

          ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1);
          ItemStack arrow = new ItemStack(Material.ARROW, 64);
          // Unlike the pvp kit, leather armor is given unconditionally, with no config flag.
          p.getInventory().setHelmet(lhelmet);
          p.getInventory().setChestplate(lchestplate);
          p.getInventory().setLeggings(lleggings);
          p.getInventory().setBoots(lboots);

          p.getInventory().setItem(0, bow);

          p.getInventory().setItem(1, soup);
          p.getInventory().setItem(2, soup);
          p.getInventory().setItem(3, soup);
          p.getInventory().setItem(4, soup);
          p.getInventory().setItem(5, soup);
          p.getInventory().setItem(6, soup);
          p.getInventory().setItem(7, soup);
          p.getInventory().setItem(8, soup);

          p.getInventory().setItem(27, soup);
          p.getInventory().setItem(28, soup);
          p.getInventory().setItem(29, soup);
          p.getInventory().setItem(30, soup);
          p.getInventory().setItem(31, soup);
          p.getInventory().setItem(32, soup);
          p.getInventory().setItem(33, soup);
          p.getInventory().setItem(34, soup);
          p.getInventory().setItem(35, soup);

          // Two stacks of 64 make 128 arrows, placed at the end of the first storage row, away
          // from the soups.
          p.getInventory().setItem(16, arrow);
          p.getInventory().setItem(17, arrow);

          if (this.getConfig().getBoolean("display-prepared-message")) {
            // Same text as the pvp message, but in white rather than dark red.
            p.sendMessage(ChatColor.WHITE + "You have been prepared for war!");
          }
          return true;
        }
      }

    }
    // False is returned for unknown labels and for players without permission. Bukkit then shows
    // the command's usage text.
    return false;

  }
}
