package org.bukkit.command;

/** Stand-in for Bukkit's Command: a command that a plug-in's plugin.yml lists, with its usage text. */
public class Command {
  private final String usage;

  public Command(String usage) {
    this.usage = usage;
  }

  public String getUsage() {
    return usage;
  }
}
