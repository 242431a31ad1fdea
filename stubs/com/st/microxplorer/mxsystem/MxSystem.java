// Stand-in for STM32CubeMX's event hub.
package com.st.microxplorer.mxsystem;

import java.beans.PropertyChangeSupport;

public class MxSystem extends PropertyChangeSupport {

	private static final MxSystem mxSystem = new MxSystem();

	private MxSystem() {
		super(MxSystem.class);
	}

	public static MxSystem getMxSystem() {
		return mxSystem;
	}
}
