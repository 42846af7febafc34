package com.jaldalor.PrepareForWar;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PrepareForWar extends JavaPlugin {

	@Override
    public void onEnable(){
        getLogger().info("PrepareForWar has been enabled!"); //Shows on console when plugin is turned on
        // The armor and message options read later come from this config.
        saveDefaultConfig(); //Writes the default config if none exists yet
    }
    
    @Override
    public void onDisable(){
        getLogger().info("PrepareForWar has been disabled."); //Shows on console when plugin is turned off
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){ //Whenever a command is sent
        if(commandLabel.equalsIgnoreCase("war")){ //Checks if the command is war
        	
        	// Console and command blocks stop here, before the cast to Player below.
        	if (!(sender instanceof Player)){
        		sender.sendMessage("[PrepareForWar] "+ "This command can only be executed by a player!");
        		return true;
        	}

        	// The command takes no arguments, so even one argument is rejected.
        	if (args.length >= 1){
        		sender.sendMessage(ChatColor.RED + "Too many arguments!");
        		return true;
        	}
        	
        	Player p = (Player)sender;
        	
        	//remove or comment this part out to give all players access
		if(p.hasPermission("war.prepare") || p.isOp()){
		
	        	//Declare new items to be given into the players inventory.
			ItemStack diamondsword = new ItemStack(Material.DIAMOND_SWORD, 1);
            		ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1);
			
			// setItem replaces whatever is already in a slot, so the player's items in these
			// eighteen slots are overwritten, not added to.
			p.getInventory().setItem(0, diamondsword);
			p.getInventory().setItem(1, soup);
			p.getInventory().setItem(2, soup);
			p.getInventory().setItem(3, soup);
			p.getInventory().setItem(4, soup);
			p.getInventory().setItem(5, soup);
			p.getInventory().setItem(6, soup);
			p.getInventory().setItem(7, soup);
			p.getInventory().setItem(8, soup);
			// Slots 27 to 35 are the last row of main storage, the row just above the hotbar, so
			// soup fills it too.
			p.getInventory().setItem(27, soup);
			p.getInventory().setItem(28, soup);
			p.getInventory().setItem(29, soup);
			p.getInventory().setItem(30, soup);
			p.getInventory().setItem(31, soup);
			p.getInventory().setItem(32, soup);
			p.getInventory().setItem(33, soup);
			p.getInventory().setItem(34, soup);
			p.getInventory().setItem(35, soup);
			
			//check the config to see if the player should be given diamond armor and give it if necessary
			if(getConfig().getBoolean("give-diamond-armor") == true){
				ItemStack dhelmet = new ItemStack(Material.DIAMOND_HELMET, 1);
				ItemStack dchestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
				ItemStack dleggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
				ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS, 1);
				
				p.getInventory().setHelmet(dhelmet);
				p.getInventory().setChestplate(dchestplate);
				p.getInventory().setLeggings(dleggings);
				p.getInventory().setBoots(dboots);
			}
			//if the player should not get diamond armor check if the config says to give iron armor
			//and give iron armor if necessary
			else if(getConfig().getBoolean("give-iron-armor") == true){
				// Iron armor is only given when diamond armor is off. With both keys false, the
				// worn armor stays untouched.
				ItemStack ihelmet = new ItemStack(Material.IRON_HELMET, 1);
				ItemStack ichestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
				ItemStack ileggings = new ItemStack(Material.IRON_LEGGINGS, 1);
				ItemStack iboots = new ItemStack(Material.IRON_BOOTS, 1);
				
				p.getInventory().setHelmet(ihelmet);
				p.getInventory().setChestplate(ichestplate);
				p.getInventory().setLeggings(ileggings);
				p.getInventory().setBoots(iboots);
			}
			
			//check if the config says to display the message and do so if necessary
			if(getConfig().getBoolean("display-prepared-message") == true){
				p.sendMessage(ChatColor.DARK_RED + "You have been prepared for war!");
				return true;
			}
			
		}
	}
		// Every path returns true, so Bukkit never prints the usage text, even for a denied
		// permission.
		return true;
    }
}
