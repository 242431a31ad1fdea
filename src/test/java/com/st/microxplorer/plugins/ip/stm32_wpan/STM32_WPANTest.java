/*
 * Checks the STM32_WPAN plug-in from outside: each test drives the BLE_HOST IP of a fresh Mcu and
 * reads back what the plug-in wrote. JUnit 5 makes a new instance per test, so the fields below
 * are rebuilt each time, while the MxSystem hub is one static object shared by all tests.
 * IP.setParameterValue stores a value and then fires EventMcuSetIPParameter on that hub, while
 * setParameterValueNoFire only stores it. That lets a test stage several values so that only the
 * next fired event carries them to the plug-in. Assertions look at computed parameters, parser
 * semaphores and the panel's fields.
 */
package com.st.microxplorer.plugins.ip.stm32_wpan;

import static org.junit.jupiter.api.Assertions.*;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.stm32_wpan.gui.STM32_WPANPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class STM32_WPANTest {

	private final Mcu mcu = new Mcu("test.ioc");
	/**
	 * getIP builds the IP on first use and loads its defaults from the resource bundle named
	 * BLE_HOST, so that bundle must be on the test classpath or construction throws
	 * MissingResourceException.
	 */
	private final IP ip = mcu.getIP("BLE_HOST");
	private final STM32_WPAN plugin = new STM32_WPAN();

	@BeforeEach
	void enable() {
		// ip and mcu are set before onEnable, in the same order the host's main uses.
		plugin.ip = ip;
		plugin.mcu = mcu;
		plugin.onEnable();
	}

	@AfterEach
	void disable() {
		plugin.onDisable();
	}

	private String value(String name) {
		// Throws NullPointerException for a parameter the IP does not hold, since IP looks the
		// name up in its map and calls getCurrentValue on the result without a check.
		return ip.getParameterValue(name, null);
	}

	/**
	 * Depth-first search for the first component whose name matches, returning null when none
	 * does; IpParametersView names each value field after its parameter.
	 */
	private static Component find(Container container, String name) {
		for (Component child : container.getComponents()) {
			Component found = name.equals(child.getName()) ? child : child instanceof Container ? find((Container) child, name) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void parameterChangeConvertsIntervalsAndFormatsName() {
		// Expects "50" to come back as "0x50" in the HEXA parameter.
		ip.setParameterValue("CFG_FAST_CONN_ADV_INTERVAL_MIN", "50");
		assertEquals("0x50", value("CFG_FAST_CONN_ADV_INTERVAL_MIN_HEXA"));
		// A 12-character name is expected to be cut to 7 characters, and each of them written back
		// quoted after a comma.
		ip.setParameterValue("LOCAL_NAME", "MyBeaconLong");
		assertEquals("MyBeaco", value("LOCAL_NAME"));
		assertEquals(",'M','y','B','e','a','c','o'", value("LOCAL_NAME_FORMATTED"));
		// Staged without an event; the LOCAL_NAME change below fires one, and with the heart rate
		// sensor enabled the formatted name is expected to keep 5 characters.
		ip.setParameterValueNoFire("BT_SIG_HEART_RATE_SENSOR", "Enabled");
		ip.setParameterValue("LOCAL_NAME", "MyBeaconLong");
		assertEquals(",'M','y','B','e','a'", value("LOCAL_NAME_FORMATTED"));

		// The hand-fired event names instance OTHER and parameter X, yet the HEXA value is
		// expected to be updated, so the plug-in must react to any EventMcuSetIPParameter; the old
		// and new values differ, so PropertyChangeSupport delivers it.
		ip.setParameterValueNoFire("CFG_LP_CONN_ADV_INTERVAL_MAX", "40");
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu, "EventMcuSetIPParameter", "OTHER", "X"));
		assertEquals("0xfa0", value("CFG_LP_CONN_ADV_INTERVAL_MAX_HEXA"));
	}

	@Test
	void dmaRequestsOfUartsSetSemaphores() {
		// The list returned by DMAService is the live one, so adding to it is how the test stages
		// requests.
		List<UserDMARequest> requests = mcu.getDmaService("DMA").getUserRequests();
		requests.add(new UserDMARequest("USART1_RX", "DMA1_Channel4"));
		requests.add(new UserDMARequest("LPUART1_TX", "DMA2_Channel1"));
		requests.add(new UserDMARequest("SPI1_TX", "DMA1_Channel3"));
		// Old and new values are both null, which PropertyChangeSupport still fires. Semaphore
		// names join the request and flow names with an underscore; the UART requests are expected
		// to get one each, and SPI1 none.
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu.getProject(), "EventGuiEndLoadConfig", null, null));
		assertTrue(ip.parser.checkCondition("USART1_RX_DMA1_Channel4"));
		assertTrue(ip.parser.checkCondition("LPUART1_TX_DMA2_Channel1"));
		assertFalse(ip.parser.checkCondition("SPI1_TX_DMA1_Channel3"));

		// Removing a request and firing EventMcuUpdateIPParameters for DMA is expected to drop
		// only that request's semaphore.
		requests.remove(0);
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu, "EventMcuUpdateIPParameters", "DMA", null));
		assertFalse(ip.parser.checkCondition("USART1_RX_DMA1_Channel4"));
		assertTrue(ip.parser.checkCondition("LPUART1_TX_DMA2_Channel1"));

		requests.clear();
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu, "EventMcuUpdateIPParameters", "DMA", null));
		assertFalse(ip.parser.checkCondition("LPUART1_TX_DMA2_Channel1"));
	}

	@Test
	void panelShowsSoftwareUartsInError() {
		// getUI is expected to return an STM32_WPANPanel.
		Container panel = (Container) plugin.getUI();
		assertInstanceOf(STM32_WPANPanel.class, panel);
		ip.setParameterValueNoFire("CFG_UART_GUI", "none");
		// With no UART chosen, enabling transparent mode is expected to mark CFG_UART_GUI invalid,
		// set the state to Error and list that one parameter as the only dependency.
		ip.setParameterValue("BLE_TRANSPARENT_MODE_UART", "Enabled");
		// IpParametersView.rebuild creates new fields each time and resets every parameter to
		// valid before painting invalid ones red, so find is called again after each change rather
		// than kept.
		assertEquals(Color.RED, find(panel, "CFG_UART_GUI").getBackground());
		assertEquals("Error", plugin.mState);
		assertEquals(List.of("BLE_TRANSPARENT_MODE_UART"), plugin.getDependencyList());

		ip.setParameterValueNoFire("CFG_UART_GUI", "hw_uart1");
		ip.setParameterValueNoFire("CFG_CLI_UART", "none");
		// The fired change re-checks everything: the CLI UART is now expected in error, and the
		// GUI UART no longer.
		ip.setParameterValue("THREAD_APPLICATION", "Thread_FTD");
		assertEquals(Color.RED, find(panel, "CFG_CLI_UART").getBackground());
		assertNotEquals(Color.RED, find(panel, "CFG_UART_GUI").getBackground());
		assertEquals("Error", plugin.mState);

		ip.setParameterValue("CFG_CLI_UART", "hw_lpuart1");
		// Once both UARTs are chosen, the state is expected to be back to OK.
		assertEquals("OK", plugin.mState);
	}

	@Test
	void disabledPluginConvertsNothingUntilEnabledAgain() {
		// The @AfterEach method disables the plug-in again, after the onEnable below.
		plugin.onDisable();
		ip.setParameterValue("CFG_FAST_CONN_ADV_INTERVAL_MIN", "50");
		// While disabled, the plug-in is expected to leave the HEXA value unchanged at 0x80.
		assertEquals("0x80", value("CFG_FAST_CONN_ADV_INTERVAL_MIN_HEXA"));
		plugin.onEnable();
		// The same value is set again because only an event fired while the plug-in is enabled
		// converts it; the 50 stored while it was disabled changes nothing on its own.
		ip.setParameterValue("CFG_FAST_CONN_ADV_INTERVAL_MIN", "50");
		assertEquals("0x50", value("CFG_FAST_CONN_ADV_INTERVAL_MIN_HEXA"));
	}
}
