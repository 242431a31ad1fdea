// Stand-in for STM32CubeMX's DMA request config.
package com.st.microxplorer.mcu;

public class DMARequestConfig {

	private final String emitterName;

	public DMARequestConfig(String emitterName) {
		this.emitterName = emitterName;
	}

	public String getEmitterName() {
		return emitterName;
	}
}
