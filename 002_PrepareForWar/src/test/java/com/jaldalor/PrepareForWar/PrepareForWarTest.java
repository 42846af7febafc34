/*
 * Tests the /pvp and /archer kits by loading the plug-in from target/classes into a StandInServer
 * over a temporary folder, with every printed line collected in lines. start writes an optional
 * config.yml, clears lines and enables the plug-in, so lines then holds only that startup's log.
 * run feeds one console line and returns its output, and slots renders the 40 inventory slots. kit
 * builds the expected slot string from the first slot, the nine middle slots and the armour, and
 * pvp and ARCHER are built from it.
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
  static final String PREPARED = "You have been prepared for war!";
  /**
   * Slot 0 holds a bow whose enchantment map reads id 48 at level 2, and slots 1 to 8 hold soups.
   * Slots 9 to 15 are empty, 16 and 17 hold 64 arrows each, 18 to 26 are empty and 27 to 35 hold
   * soups; leather armour fills 36 to 39, making 1 + 8 + 7 + 2 + 9 + 9 + 4 = 40.
   */
  static final String ARCHER =
      kit("BOW x1 {48=2}", "null, ".repeat(7) + "ARROW x64, ARROW x64, " + "null, ".repeat(9), armour("LEATHER"));
  @TempDir Path folder;
  final List<String> lines = new ArrayList<>();
  StandInServer server;

  /** Starts the plug-in, over a config.yml with the given text if not null. */
  void start(String config) throws Exception {
    Path file = folder.resolve("plugins/PrepareForWar/config.yml");
    if (config != null) {
      Files.createDirectories(file.getParent());
      Files.writeString(file, config);
    }
    // Clearing here lets the check after a restart see that enabling over an existing file logs no
    // creation notice.
    lines.clear();
    server = new StandInServer(new File("target/classes"), folder.toFile(), lines::add);
  }

  /** What a console line printed; after a player's command, the inventory listing ends it. */
  List<String> run(String line) {
    lines.clear();
    server.handle(line);
    return lines;
  }

  /** The player's 40 slots: storage, then boots, leggings, chestplate and helmet. */
  String slots() {
    return Arrays.toString(server.player.getInventory().getContents());
  }

  /**
   * middle fills slots 9 to 26 and must itself end with ", ", because the soups that follow are
   * appended directly.
   */
  static String kit(String first, String middle, String armour) {
    String soups = "MUSHROOM_SOUP x1, ";
    return "[" + first + ", " + soups.repeat(8) + middle + soups.repeat(9) + armour + "]";
  }

  static String pvp(String armour) {
    return kit("DIAMOND_SWORD x1", "null, ".repeat(18), armour);
  }

  static String armour(String material) {
    return "%1$s_BOOTS x1, %1$s_LEGGINGS x1, %1$s_CHESTPLATE x1, %1$s_HELMET x1".formatted(material);
  }

  @Test
  void enableWritesTheDefaultConfigOnceAndStopDisables() throws Exception {
    start(null);
    Path file = folder.resolve("plugins/PrepareForWar/config.yml");
    // The first start logs the enable message and then the creation notice, in that order.
    assertEquals(List.of("[INFO] [PrepareForWar] PrepareForWar has been enabled!",
        "[INFO] [PrepareForWar] No config.yml found -- Creating default config"), lines);
    assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(file));
    Files.writeString(file, "give-diamond-armor: false\n");
    start(null);
    assertEquals(List.of("[INFO] [PrepareForWar] PrepareForWar has been enabled!"), lines);
    assertEquals("give-diamond-armor: false\n", Files.readString(file));
    lines.clear();
    server.stop();
    assertEquals(List.of("[INFO] [PrepareForWar] PrepareForWar has been disabled."), lines);
  }

  @Test
  void pvpGivesTheKitWithArmourAndMessageByTheConfig() throws Exception {
    start(null);
    run("op");
    assertEquals("[player] " + ChatColor.DARK_RED + PREPARED, run("/pvp").get(0));
    assertEquals(pvp(armour("DIAMOND")), slots());
    // The restart drops op, so the war.prepare permission alone must allow /PVP, and the
    // upper-case label still matches.
    start("give-diamond-armor: false\ngive-iron-armor: true\n");
    run("perm war.prepare");
    run("/PVP");
    assertEquals(pvp(armour("IRON")), slots());
    start("give-diamond-armor: false\ndisplay-prepared-message: false\n");
    run("op");
    assertEquals("slot 0: DIAMOND_SWORD x1", run("/pvp").get(0));
    assertEquals(pvp("null, null, null, null"), slots());
  }

  @Test
  void archerGivesItsKitToAnOperatorOrWithItsPermission() throws Exception {
    start(null);
    run("op");
    // The archer message is white, while the /pvp one is dark red.
    assertEquals("[player] " + ChatColor.WHITE + PREPARED, run("/archer").get(0));
    assertEquals(ARCHER, slots());
    start("display-prepared-message: false\n");
    // war.archer without op is enough here, and the inventory listing comes first because the
    // message is off.
    run("perm war.archer");
    assertEquals("slot 0: BOW x1 {48=2}", run("/archer").get(0));
    assertEquals(ARCHER, slots());
  }

  @Test
  void refusalsGiveNothing() throws Exception {
    start(null);
    // The only output is the usage line, so the command returned false, and the listing is empty
    // because nothing was given.
    assertEquals(List.of("[player] /pvp"), run("/pvp"));
    run("perm war.prepare");
    // war.prepare does not unlock /archer.
    assertEquals(List.of("[player] /archer"), run("/archer"));
    for (String command : new String[] {"pvp", "archer"}) {
      // From the console both commands are refused, and no inventory listing follows.
      assertEquals(List.of("[PrepareForWar] This command can only be executed by a player!"), run(command));
    }
    run("op");
    for (String command : new String[] {"/pvp x", "/archer x"}) {
      assertEquals(List.of("[player] " + ChatColor.RED + "Too many arguments!"), run(command));
    }
  }
}
