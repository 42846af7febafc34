package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's ItemStack: a material, an amount and the enchantments added to it. */
public class ItemStack {
  private final Material type;
  private final int amount;
  private final Map<Integer, Integer> enchantments = new TreeMap<>();

  public ItemStack(Material type) {
    this(type, 1);
  }

  public ItemStack(Material type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public void addEnchantment(Enchantment enchantment, int level) {
    enchantments.put(enchantment.getId(), level);
  }

  /** The material, the amount, then the enchantments as {id=level}, if any. */
  @Override
  public String toString() {
    return type + " x" + amount + (enchantments.isEmpty() ? "" : " " + enchantments);
  }
}
