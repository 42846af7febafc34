package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory: 36 storage slots, then boots, leggings, chestplate and helmet in 36 to 39. */
public class PlayerInventory {
  private final ItemStack[] items = new ItemStack[40];

  public ItemStack[] getContents() {
    return items.clone();
  }

  public void setItem(int index, ItemStack item) {
    items[index] = item;
  }

  public void setBoots(ItemStack boots) {
    setItem(36, boots);
  }

  public void setLeggings(ItemStack leggings) {
    setItem(37, leggings);
  }

  public void setChestplate(ItemStack chestplate) {
    setItem(38, chestplate);
  }

  public void setHelmet(ItemStack helmet) {
    setItem(39, helmet);
  }
}
