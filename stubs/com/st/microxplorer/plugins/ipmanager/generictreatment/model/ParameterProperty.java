// Stand-in for STM32CubeMX's row of a parameters view.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class ParameterProperty {

	public final Parameter parameter;

	public ParameterProperty(Parameter parameter) {
		this.parameter = parameter;
	}
}
