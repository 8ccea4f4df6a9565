/*
 * Reads the balance file data/save.txt, where each line holds a player name and an amount
 * separated by spaces. readFile looks up one player's amount, readall returns every line, and
 * isthere checks createfile's cached list instead of the file.
 */
package de.brivemex.MCPlugin.program;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class readfile {
	private static Scanner scanner;
	  public static ArrayList<String> allnames = new ArrayList<String>();
	  public static void openFile() {
		    try {
		      scanner = new Scanner(new File("data/save.txt"));
		    } catch (Exception e) {
		    System.out.println("[Ecnomy Plugin Quillon] ERROR: could not find file");
		    }
		  }

		  /**
		   * Returns 0 when the player is absent or the file cannot be read; if several lines
		   * match, the last one wins. For example, the line "Steve 120" searched with "Steve"
		   * gives 120.
		   */
		  public static int readFile (String searchedString) {
			  int ret = 0;
			  try (BufferedReader br = new BufferedReader(new FileReader (new File("data/save.txt")))) {
				String line = null;
			    while ((line = br.readLine())!= null) {
			        if(line.startsWith(searchedString+" ")) {
			        	String [] strArr = line.split(" ");
			        	// The amount is the last space-separated token, so parseInt throws
			        	// NumberFormatException if that token is not an integer.
			        	ret = Integer.parseInt(strArr[strArr.length - 1]);
			        					}
			        				}
			    return ret;
	          } catch (IOException ex) {
	            System.out.println(ex);
			    }
			return ret;
		}

		  /**
		   * A missing or unreadable file prints the exception and returns the lines collected so
		   * far, possibly none.
		   */
		  public static ArrayList readall () {
			  ArrayList<String> strList = new ArrayList<String>();
			  try (BufferedReader br = new BufferedReader(new FileReader (new File("data/save.txt")))) {
				  String line = null;
			    while ((line = br.readLine())!= null) {
			        strList.add(line);
			        				}
			        return strList;
	          } catch (IOException ex) {
	            System.out.println(ex);
			    }
			return strList;
		}

		  /**
		   * Searches createfile.strList rather than the file, so the answer reflects the most
		   * recent readall.
		   */
		  public static boolean isthere (String playername) {
			  boolean found = false;
			  for(int i = 0; i < createfile.strList.size(); i++) {
					if(createfile.strList.get(i).startsWith(playername+" ")) {
						found = true;
					}
			  }
			  return found;
		  }
		  public static void closeFile () {
		    scanner.close();
		  }

	}
