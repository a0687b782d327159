package com.pellavo.game.am;

/**
 * 
 * @Note This class contains information for MOCEAN, CHARTBOOST, WAP ADS SDKs.
 * 
 */
public class AppConf {
	/**
	 * @ChartBoost start delay.
	 * 
	 */
	public static int ChartBoostStartDelay = 2;

	/**
	 * @Mocean site ID and zone IDs.
	 * 
	 */
	static public int MoceanSiteId = 41551;
	static public int MoceanGameScreenZoneId = 169608;
	static public int MoceanHelpScreenZoneId = 164715;

	public static int WapStartAppId = 9801;

	/**
	 * Static and mutable, so the value is shared by every class and lasts for the whole process.
	 */
	public static boolean exit = false;

}
