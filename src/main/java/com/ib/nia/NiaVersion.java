/*
 * Holds a fixed version string and build-time string, exposes them through static getters, and
 * prints both when run as a program.
 */
package com.ib.nia;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public class NiaVersion
{
	private static final String VERSION = "1.11.15";
	private static final String BUILD_TIME = "Jul 23, 2014 01:23:41 PM";
	static public boolean flag=false;
	public static String getVersion()
	{
		return VERSION;
	}
	public static String getBuildTime()
	{
		return BUILD_TIME;
	}
	public static void main(String[] args)
	{
		System.out.println("Nia version = " + VERSION + "; build time = " + BUILD_TIME);
	}
}
