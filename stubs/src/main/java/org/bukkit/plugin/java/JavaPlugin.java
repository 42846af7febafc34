package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for Bukkit's JavaPlugin; the stand-in server sets its data folder and logger. */
public abstract class JavaPlugin {
  File dataFolder;
  Logger logger;
  private YamlConfiguration config;

  public void onEnable() {}

  public void onDisable() {}

  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    return false;
  }

  public Logger getLogger() {
    return logger;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  /** Copies the jar's config.yml into the data folder, unless one is there already. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (!file.exists()) {
      try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
        dataFolder.mkdirs();
        Files.copy(defaults, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** The data folder's config.yml read over the jar's config.yml, loaded once. */
  public YamlConfiguration getConfig() {
    if (config == null) {
      config = new YamlConfiguration();
      File file = new File(dataFolder, "config.yml");
      try (InputStream defaults = getClass().getResourceAsStream("/config.yml");
          InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
        config.load(defaults);
        config.load(in);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }
}
