// Stand-in for STM32CubeMX's semaphore that is always true.
package com.st.microxplorer.util;

public class SemaphoreTrue {

	final String name;

	public SemaphoreTrue(String name) {
		this.name = name;
	}
}
