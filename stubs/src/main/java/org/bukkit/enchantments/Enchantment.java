package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment, known by its numeric id. */
public abstract class Enchantment {
  private final int id;

  protected Enchantment(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }
}
