package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours that the plug-ins use, each written as its colour code. */
public enum ChatColor {
  RED('c'), DARK_RED('4'), WHITE('f');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
