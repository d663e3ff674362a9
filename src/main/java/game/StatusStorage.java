/*
 * Keeps two three-digit hex counters per game index in one stored string, six characters per game.
 * loadStatus must run first on a fresh store so that the string exists and is long enough. The
 * getters and incrementers then read the stored string directly, and each incrementer rewrites
 * only its own three characters.
 */
package game;

import game.com.renderedideas.platform.Log;
import game.com.renderedideas.platform.Storage;

public final class StatusStorage {
	// Each game takes six hex digits: two three-digit counters.
	private static String statusBuffer = "0";
	
	public static void loadStatus() {
		if(Storage.load("statusString")==null) {
			// Adds zeros to the single "0" in the field until there are six per team, so 4 teams
			// give 24 characters.
			for(int ii=0;ii<(GameConstants.TEAM_NAMES.length*6)-1;ii++) StatusStorage.statusBuffer+="0";
			Storage.save("statusString",StatusStorage.statusBuffer);
			
			Log.print(StatusStorage.statusBuffer.length());
		} else {
			StatusStorage.statusBuffer=Storage.load("statusString");
		}
	}
	
	public static int getFirstCounter(int gameID) {
		String buff;
		// Reads characters gameID*6 up to gameID*6+3 as hex; game 2 reads positions 12 to 14.
		return Integer.parseInt(
				(buff=Storage.load("statusString")).substring((gameID*6),(gameID*6)+3), 16);
	}
	public static int getSecondCounter(int gameID) {
		String buff = Storage.load("statusString");
		return Integer.parseInt(
				buff.substring((gameID*6)+3,(gameID*6)+6), 16);
	}
	public static void incrementSecondCounter(int gameID) {
		// Get Counter Value
		String buff ;
		int toHex = Integer.parseInt((buff=Storage.load("statusString")).substring((gameID*6)+3,(gameID*6)+6), 16)+1;
		// Past fff, that is 4095, the counter wraps to 0.
		if(toHex>Integer.parseInt("fff", 16)) toHex=0;
		String finalValue = Integer.toHexString(toHex);
		
		// Left-pad to three digits so that every game keeps exactly six characters.
		if(finalValue.length()<3) {
			for(int p=finalValue.length();p<3;p++) {
				finalValue="0"+finalValue;
			}
		}
		
		Storage.save("statusString",
				buff.substring(0,(gameID*6)+3) + // from start to gameID*6 + 3
				finalValue +
				buff.substring((gameID*6)+6)); // from gameID*6 + 6 to end
		
		
	}
	public static void incrementFirstCounter(int gameID) {
		// Get Counter Value
		String buff ;
		int toHex = Integer.parseInt((buff=Storage.load("statusString")).substring((gameID*6),(gameID*6)+3), 16)+1;
		if(toHex>Integer.parseInt("fff", 16)) toHex=0;
		String finalValue = Integer.toHexString(toHex);
		
		if(finalValue.length()<3) {
			for(int p=finalValue.length();p<3;p++) {
				finalValue="0"+finalValue;
			}
		}
		
		Storage.save("statusString",
				buff.substring(0,(gameID*6)) +
				finalValue +
				buff.substring((gameID*6)+3));
				
	}
	
	public static void saveMusicVolume() {
		Storage.save("musicStorageValue",GameFlow.musicEnabled + "");
	}
	public static void saveSoundVolume() {
		Storage.save("soundStorageValue",GameFlow.soundEnabled + "");
	}
	
}
