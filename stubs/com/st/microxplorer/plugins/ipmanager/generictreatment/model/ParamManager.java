// Stand-in for STM32CubeMX's manager of an IP's parameters.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParamManager {

	private final IP ip;
	private String configurationState;

	public ParamManager(IP ip) {
		this.ip = ip;
	}

	public IP getIp() {
		return ip;
	}

	public Collection<Parameter> getIpParameters() {
		return ip.parameters.values();
	}

	public Parameter getParam(Parameter parameter) {
		return ip.getParameter(parameter.getName());
	}

	public void setParameter(Parameter parameter) {
		ip.parameters.put(parameter.getName(), parameter);
	}

	public void saveParameterToBeThenRestored() {
		// the parameters stay in the IP: nothing to save
	}

	/** The names of the IP's parameters whose value is Enabled. */
	public List<String> fetchSharedComponentsDependency() {
		List<String> dependencies = new ArrayList<>();
		for (Parameter parameter : getIpParameters()) {
			if ("Enabled".equals(parameter.getCurrentValue())) {
				dependencies.add(parameter.getName());
			}
		}
		return dependencies;
	}

	/** Error while a parameter is invalid, else OK. */
	public void setConfigurationState() {
		configurationState = "OK";
		for (Parameter parameter : getIpParameters()) {
			if (!parameter.isValid()) {
				configurationState = "Error";
			}
		}
	}

	public void setConfigurationState(String configurationState) {
		this.configurationState = configurationState;
	}

	public String getConfigurationState() {
		return configurationState;
	}
}
