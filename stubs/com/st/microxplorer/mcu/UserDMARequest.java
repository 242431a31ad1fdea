// Stand-in for STM32CubeMX's DMA request of the user.
package com.st.microxplorer.mcu;

import java.util.List;

public class UserDMARequest {

	private final String name;
	private final String flowName;

	public UserDMARequest(String name, String flowName) {
		this.name = name;
		this.flowName = flowName;
	}

	public String getName() {
		return name;
	}

	public String getFlowName() {
		return flowName;
	}

	/** One config, emitted by the peripheral that the request's name begins with (USART1 of USART1_RX). */
	public List<DMARequestConfig> getConfigs() {
		return List.of(new DMARequestConfig(name.split("_")[0]));
	}
}
