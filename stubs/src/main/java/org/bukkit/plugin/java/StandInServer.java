/*
 * Loads one plug-in from its plugin.yml, enables it in the constructor, passes console lines to
 * handle and disables it on stop. Unlike Bukkit, every player command is followed by a listing of
 * each filled inventory slot.
 */
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server: loads one plug-in by its plugin.yml, enables it, hands it the
 * console's lines with one player online, and disables it. All it prints goes to {@code out}.
 */
public class StandInServer {
  private final Consumer<String> out;
  private final JavaPlugin plugin;
  private final Map<String, Command> commands = new HashMap<>();
  private final Set<String> permissions = new HashSet<>();
  private boolean op;
  public final Player player = new Player() {
    private final PlayerInventory inventory = new PlayerInventory();

    public void sendMessage(String message) {
      out.accept("[player] " + message);
    }

    public boolean hasPermission(String name) {
      // Unlike Bukkit, where an operator holds permissions that default to op, this checks only
      // the nodes added with perm and ignores op status.
      return permissions.contains(name);
    }

    public boolean isOp() {
      return op;
    }

    public PlayerInventory getInventory() {
      return inventory;
    }
  };

  /** Loads the plug-in jar (or classes folder), its data folder under {@code folder}/plugins. */
  @SuppressWarnings("unchecked")
  public StandInServer(File jar, File folder, Consumer<String> out) throws Exception {
    this.out = out;
    URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
    Map<String, Object> description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new Yaml().load(in);
    }
    String name = (String) description.get("name");
    ((Map<String, Map<String, String>>) description.get("commands"))
        .forEach((command, properties) -> commands.put(command.toLowerCase(), new Command(properties.get("usage"))));
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
    plugin.dataFolder = new File(folder, "plugins/" + name);
    plugin.logger = new Logger(name, null) {
      @Override
      public void log(LogRecord record) {
        out.accept("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
      }
    };
    plugin.onEnable();
  }

  /** One console line: /command by the player, command by the console, op, deop or perm node. */
  public void handle(String line) {
    boolean byPlayer = line.startsWith("/");
    String[] words = line.substring(byPlayer ? 1 : 0).split(" ");
    String label = words[0];
    String[] args = Arrays.copyOfRange(words, 1, words.length);
    switch (byPlayer ? "" : label) {
      case "op" -> op = true;
      case "deop" -> op = false;
      case "perm" -> permissions.add(args[0]);
      default -> {
        CommandSender sender = byPlayer ? player : out::accept;
        Command command = commands.get(label.toLowerCase());
        if (command == null) {
          sender.sendMessage("Unknown command");
        } else if (!plugin.onCommand(sender, command, label, args)) {
          sender.sendMessage(command.getUsage().replace("<command>", label));
        }
        ItemStack[] items = player.getInventory().getContents();
        for (int slot = 0; byPlayer && slot < items.length; slot++) {
          if (items[slot] != null) {
            out.accept((slot < 36 ? "slot " + slot : "armour") + ": " + items[slot]);
          }
        }
      }
    }
  }

  public void stop() {
    plugin.onDisable();
  }

  /** Starts the plug-in jar named first, in this folder, and reads console lines until stop. */
  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File(args[0]), new File("."), System.out::println);
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
      server.handle(line);
    }
    server.stop();
  }
}
