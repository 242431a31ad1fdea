// Stand-in for STM32CubeMX's IP instance and its parameters.
package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.util.Parser;

import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

public class IP {

	public Parser parser = new Parser();
	public final Map<String, Parameter> parameters = new TreeMap<>();
	private final String instanceName;
	private final Mcu mcu;

	/** Parameters and defaults come from the IP's definition, the resource /<instance name>.properties. */
	public IP(String instanceName, Mcu mcu) {
		this.instanceName = instanceName;
		this.mcu = mcu;
		ResourceBundle definition = ResourceBundle.getBundle(instanceName);
		for (String name : definition.keySet()) {
			setParameterValueNoFire(name, definition.getString(name));
		}
	}

	public String getInstanceName() {
		return instanceName;
	}

	public Parameter getParameter(String name) {
		return parameters.get(name);
	}

	public String getParameterValue(String name, String context) {
		return parameters.get(name).getCurrentValue();
	}

	public void setParameterValueNoFire(String name, String value) {
		parameters.put(name, new Parameter(name, value));
	}

	public void setParameterValue(String name, String value) {
		setParameterValueNoFire(name, value);
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu, "EventMcuSetIPParameter", instanceName, name));
	}
}
