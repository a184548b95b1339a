// Stand-in for the Minecraft server's Bukkit API: a plugin's command and its executor.
package org.bukkit.command;

public class PluginCommand extends Command{

	private CommandExecutor executor;

	public PluginCommand(String usage){
		super(usage);
	}
	public void setExecutor(CommandExecutor executor){
		this.executor=executor;
	}
	public boolean execute(CommandSender sender, String label, String[] args){
		boolean done=executor.onCommand(sender, this, label, args);
		if(!done&&getUsage()!=null){
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return done;
	}
}
