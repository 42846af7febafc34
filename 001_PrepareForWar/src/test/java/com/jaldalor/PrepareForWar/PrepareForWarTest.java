/*
 * Tests the plug-in by loading it from target/classes into a StandInServer over a temporary
 * folder, with every printed line collected in lines. start writes an optional config.yml and then
 * enables the plug-in, run feeds one console line and returns only its output, and slots renders
 * the 40 inventory slots. kit and armour build the expected slot strings that the /war tests
 * compare against.
 */
package com.jaldalor.PrepareForWar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, loaded from target/classes as the host loads a jar. */
class PrepareForWarTest {
  /**
   * JUnit gives each test a fresh folder, so a config.yml written in one test never reaches
   * another.
   */
  @TempDir Path folder;
  final List<String> lines = new ArrayList<>();
  StandInServer server;

  /** Starts the plug-in, over a config.yml with the given text if not null. */
  void start(String config) throws Exception {
    Path file = folder.resolve("plugins/PrepareForWar/config.yml");
    // With null the folder is left as it is, so a config.yml from an earlier start in the same
    // test stays in force.
    if (config != null) {
      Files.createDirectories(file.getParent());
      Files.writeString(file, config);
    }
    // Each call builds a new server, so op status and permissions start empty again, while lines
    // keeps collecting without being cleared.
    server = new StandInServer(new File("target/classes"), folder.toFile(), lines::add);
  }

  /** What a console line printed; after a player's command, the inventory listing ends it. */
  List<String> run(String line) {
    // The same list is returned each time, so a caller's earlier result is overwritten by the next
    // run.
    lines.clear();
    server.handle(line);
    return lines;
  }

  /** The player's 40 slots: storage, then boots, leggings, chestplate and helmet. */
  String slots() {
    return Arrays.toString(server.player.getInventory().getContents());
  }

  /**
   * Slot 0 holds the sword, 1 to 8 hold eight soups, 9 to 26 are 18 empty slots and 27 to 35 hold
   * nine soups; the armour fills 36 to 39, making 1 + 8 + 18 + 9 + 4 = 40.
   */
  static String kit(String armour) {
    String soups = "MUSHROOM_SOUP x1, ";
    return "[DIAMOND_SWORD x1, " + soups.repeat(8) + "null, ".repeat(18) + soups.repeat(9) + armour + "]";
  }

  /**
   * %1$s reuses the single argument, so "IRON" gives IRON_BOOTS through IRON_HELMET in slot order
   * 36 to 39.
   */
  static String armour(String material) {
    return "%1$s_BOOTS x1, %1$s_LEGGINGS x1, %1$s_CHESTPLATE x1, %1$s_HELMET x1".formatted(material);
  }

  @Test
  void enableWritesTheDefaultConfigOnceAndStopDisables() throws Exception {
    start(null);
    Path file = folder.resolve("plugins/PrepareForWar/config.yml");
    assertEquals(List.of("[INFO] [PrepareForWar] PrepareForWar has been enabled!"), lines);
    assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(file));
    // Restarting over an edited file checks that the packaged default does not replace a file that
    // already exists.
    Files.writeString(file, "give-diamond-armor: false\n");
    start(null);
    assertEquals("give-diamond-armor: false\n", Files.readString(file));
    lines.clear();
    server.stop();
    assertEquals(List.of("[INFO] [PrepareForWar] PrepareForWar has been disabled."), lines);
  }

  @Test
  void warGivesTheKitWithArmourAndMessageByTheConfig() throws Exception {
    start(null);
    run("op");
    assertEquals("[player] " + ChatColor.DARK_RED + "You have been prepared for war!", run("/war").get(0));
    assertEquals(kit(armour("DIAMOND")), slots());
    // The new server drops op, so only the war.prepare permission lets /WAR run, which also shows
    // the label is matched case-insensitively.
    start("give-diamond-armor: false\ngive-iron-armor: true\n");
    run("perm war.prepare");
    run("/WAR");
    assertEquals(kit(armour("IRON")), slots());
    start("give-diamond-armor: false\ndisplay-prepared-message: false\n");
    run("op");
    // With the message turned off, the inventory listing is the first output.
    assertEquals("slot 0: DIAMOND_SWORD x1", run("/war").get(0));
    assertEquals(kit("null, null, null, null"), slots());
  }

  @Test
  void refusalsGiveNothing() throws Exception {
    start(null);
    // With neither op nor the permission, nothing is printed, not even a usage line, and no item
    // is given.
    assertEquals(List.of(), run("/war"));
    // Without a slash the console is the sender; it prints text as it is, so the bracketed name is
    // part of the message, and no inventory listing follows.
    assertEquals(List.of("[PrepareForWar] This command can only be executed by a player!"), run("war"));
    run("op");
    assertEquals(List.of("[player] " + ChatColor.RED + "Too many arguments!"), run("/war x"));
  }
}
