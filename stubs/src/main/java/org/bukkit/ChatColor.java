// Stand-in for the Minecraft server's Bukkit API: chat colour codes.
package org.bukkit;

public final class ChatColor{

	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] c=text.toCharArray();
		for(int i=0;i<c.length-1;i++){
			if(c[i]==altColorChar&&"0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i+1]))>=0){
				c[i]='\u00a7';
				c[i+1]=Character.toLowerCase(c[i+1]);
			}
		}
		return new String(c);
	}
}
