// Stand-in for STM32CubeMX's MCU of a configuration.
package com.st.microxplorer.mcu;

import java.util.Map;
import java.util.TreeMap;

public class Mcu {

	public final Map<String, IP> ips = new TreeMap<>();
	private final String project;
	private final DMAService dmaService = new DMAService();

	public Mcu(String project) {
		this.project = project;
	}

	public String getProject() {
		return project;
	}

	/** The IP of that instance name, created on first use. */
	public IP getIP(String instanceName) {
		return ips.computeIfAbsent(instanceName, name -> new IP(name, this));
	}

	public DMAService getDmaService(String name) {
		return "DMA".equals(name) ? dmaService : null;
	}
}
