/*
 * Stores player balances in data/save.txt as lines of the form "name amount", rewriting the whole
 * file on each save. openwriteclose reloads the lines through readfile.readall, makes sure the
 * data folder exists, opens a Formatter over the file, writes the records and closes it. strList
 * is shared with readfile.isthere, so it has to be refreshed before addRecords runs.
 */
package de.brivemex.MCPlugin.program;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;

public class createfile {
	private static Formatter formatter;
	static File folder = new File("data");
	/**
	 * Cached copy of the file's lines; readfile.isthere searches this list, so it must match what
	 * is on disk.
	 */
	static ArrayList<String> strList = readfile.readall();
	public static void createfolder() {
		if (!folder.exists()) {
	    	
	    	folder.mkdirs();
	        System.out.println("[Ecnomy Plugin Quillon] Folder for data storage created!");
	      }
		}
	public static void openFile() {
		try {
			formatter = new Formatter("data/save.txt");
		} catch (Exception e) {
			System.out.println("[Ecnomy Plugin Quillon] ERROR: Opening file");
		}
	}

	public static void addRecords(String playername, int playermoney) {
		System.out.print(strList);
		if(readfile.isthere(playername)==true) {
			for(int i = 0; i < strList.size(); i++) {
				// The trailing space keeps "Al" from matching the line "Alex 50".
				if(strList.get(i).startsWith(playername+" ")) {
					formatter.format("%s %s\n", playername,playermoney);
				}else {
				formatter.format("%s\n", strList.get(i));
			}
			// write every name into the file

		}}else {
			// A new player is written after all existing lines.
			for(int i = 0; i < strList.size(); i++) {
					formatter.format("%s\n", strList.get(i));}
			formatter.format("%s %s\n", playername,playermoney);
		}
	}
	public static void closeFile() {
		formatter.close();
	}
	public static void openwriteclose(String player, int money) {
		// The reload must happen before openFile, because opening a Formatter on the path empties
		// the file.
		strList = readfile.readall();
		createfolder();
		openFile();
		addRecords(player, money);
		closeFile();
	}
	public static void setupFile() {
		createfolder();
	}
}
