package com.ib.jolt;

import com.ib.jolt.util.DontObfuscate;

/**
 * Version of the jolt library
 * 
 */
@DontObfuscate
public class JoltVersion {
	/** Jolt version */
	private static final String VERSION = "1.2.22";
	
	/** The timestamp this build was executed at. */
	private static final String BUILD_TIME = "Jun 30, 2014 12:08:18 PM";
	
	public static boolean enabled = false;

	/**
	 * The version and the build time are constants held in this class.
	 */
	public static String getVersion() {
		return VERSION;
	}
	
	public static String getBuildTime() {
		return BUILD_TIME;
	}
	
	/**
	 * Prints both values on one line, starting "Jolt version = 1.2.22; build time = ".
	 */
	public static void main(String[] args) {
		System.out.println("Jolt version = " + VERSION + "; " +
				"build time = "  + BUILD_TIME );
	}
}
