// Stand-in for STM32CubeMX, the host program: loads a configuration and shows the registered plug-in's panels.
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.beans.PropertyChangeEvent;
import java.io.FileReader;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.apache.log4j.BasicConfigurator;

public class STM32CubeMX {

	/** args[0]: the configuration, lines INSTANCE.PARAMETER=value and DMA.REQUEST=flow. */
	public static void main(String[] args) {
		BasicConfigurator.configure();
		try (FileReader reader = new FileReader(args[0])) {
			Properties configuration = new Properties();
			configuration.load(reader);
			Mcu mcu = new Mcu(args[0]);
			for (String key : configuration.stringPropertyNames()) {
				String[] instanceAndName = key.split("\\.", 2);
				if (instanceAndName[0].equals("DMA")) {
					mcu.getDmaService("DMA").getUserRequests().add(new UserDMARequest(instanceAndName[1], configuration.getProperty(key)));
				} else {
					mcu.getIP(instanceAndName[0]).setParameterValueNoFire(instanceAndName[1], configuration.getProperty(key));
				}
			}
			JFrame frame = new JFrame("STM32CubeMX");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			JTabbedPane tabs = new JTabbedPane();
			for (IP ip : mcu.ips.values()) {
				if (ip.getInstanceName().matches(IpPluginManagement.debugIpMatch)) {
					IPUIPlugin plugin = (IPUIPlugin) IpPluginManagement.debugPluginClass.getDeclaredConstructor().newInstance();
					plugin.ip = ip;
					plugin.mcu = mcu;
					plugin.onEnable();
					tabs.addTab(ip.getInstanceName(), plugin.getUI());
				}
			}
			frame.add(tabs);
			MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu.getProject(), "EventGuiEndLoadConfig", null, null));
			frame.pack();
			frame.setVisible(true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
