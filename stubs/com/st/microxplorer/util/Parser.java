// Stand-in for STM32CubeMX's condition parser of an IP.
package com.st.microxplorer.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class Parser {

	static final Logger LOGGER = Logger.getLogger(Parser.class.getName());
	private final Map<String, SemaphoreTrue> semaphores = new HashMap<>();

	public void addSemaphore(String name, SemaphoreTrue semaphore) {
		semaphores.put(name, semaphore);
		LOGGER.info("semaphore set: " + name);
	}

	public void removeSemaphore(String name) {
		semaphores.remove(name);
		LOGGER.info("semaphore removed: " + name);
	}

	/** True while a semaphore of that name is set. */
	public boolean checkCondition(String name) {
		return semaphores.containsKey(name);
	}
}
