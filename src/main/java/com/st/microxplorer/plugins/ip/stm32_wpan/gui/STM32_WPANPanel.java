package com.st.microxplorer.plugins.ip.stm32_wpan.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

public class STM32_WPANPanel extends MainPanel implements PropertyChangeListener {

	private static final long serialVersionUID = 5258802578894371921L;
	static final Logger stm32WpanPanelLog = Logger.getLogger(STM32_WPANPanel.class.getName());

	/**
	 * standard constructor. Calls super constructor belonging {@link MainPanel}
	 * 
	 * @param stm32Wpanplugin
	 *            STM32_WPAN to manage
	 * @param stm32WpanManager
	 *            Parameters manager
	 * @param stm32WpanParamView
	 *            STM32_WPAN parameters view
	 */
	public STM32_WPANPanel(IPUIPlugin stm32Wpanplugin, ParamManager stm32WpanManager,
			IpParametersView stm32WpanParamView) {
		// The parameter tabs are built by MainPanel.
		super(stm32Wpanplugin, stm32WpanManager, stm32WpanParamView);

	}

	/**
	 * Rebuilds every IP parameter view.
	 */
	@Override
	public void rebuild() {
		// Each tab is rebuilt in place instead of building a new panel, so the existing tab views
		// are reused.
		for (IpParametersView paramView : this.ipParametersTabs) {
			paramView.rebuild();
		}
	}


}
