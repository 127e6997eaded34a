package com.z012.citynews.util;

/**
 * Stand-in for the city-news module's settings: the region and user it is opened for.
 */
public class Constants {
	public static String regionCode = "";
	public static String userId = "";
}
