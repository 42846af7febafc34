package org.bukkit.enchantments;

/** Stand-in for Bukkit's EnchantmentWrapper: the enchantment with the given id (48 is Power). */
public class EnchantmentWrapper extends Enchantment {
  public EnchantmentWrapper(int id) {
    super(id);
  }
}
