// Stand-in for STM32CubeMX's base of an IP's UI plug-in.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

import java.awt.Component;
import java.util.List;

public abstract class IPUIPlugin {

	public IP ip;
	public Mcu mcu;
	public String mState;

	public abstract Component getUI();

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract List<String> getDependencyList();

	public abstract void setConfigurationState();
}
