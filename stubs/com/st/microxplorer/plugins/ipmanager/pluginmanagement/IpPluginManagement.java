// Stand-in for STM32CubeMX's registry of IP plug-ins.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public class IpPluginManagement {

	public static Class<?> debugPluginClass;
	public static String debugIpMatch;

	/** Remembers the plug-in class and the regex of the IP instance names that it shows. */
	public static void registerViewForDebug(Class<?> ipPluginClass, String ipMatch) {
		debugPluginClass = ipPluginClass;
		debugIpMatch = ipMatch;
	}
}
