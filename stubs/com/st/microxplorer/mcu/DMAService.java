// Stand-in for STM32CubeMX's DMA service.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class DMAService {

	private final List<UserDMARequest> userRequests = new ArrayList<>();

	public List<UserDMARequest> getUserRequests() {
		return userRequests;
	}
}
