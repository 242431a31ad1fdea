// Stand-in for STM32CubeMX's IP parameter.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class Parameter {

	private final String name;
	private final String value;
	private boolean valid = true;
	private boolean hasCheck = true;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getCurrentValue() {
		return value;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setHasCheck(boolean hasCheck) {
		this.hasCheck = hasCheck;
	}
}
