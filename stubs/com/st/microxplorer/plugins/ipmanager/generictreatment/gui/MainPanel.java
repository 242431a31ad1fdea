// Stand-in for STM32CubeMX's panel of an IP plug-in.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainPanel extends JPanel implements PropertyChangeListener {

	protected List<IpParametersView> ipParametersTabs = new ArrayList<>();
	private final IPUIPlugin plugin;
	private final JLabel status = new JLabel();

	public MainPanel(IPUIPlugin plugin, ParamManager paramManager, IpParametersView paramView) {
		super(new BorderLayout());
		this.plugin = plugin;
		ipParametersTabs.add(paramView);
		add(paramView, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		MxSystem.getMxSystem().addPropertyChangeListener(this);
		propertyChange(null);
	}

	/** Refreshes the views; a subclass does it, the base has none to refresh. */
	public void rebuild() {
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		rebuild();
		plugin.setConfigurationState();
		status.setText("State: " + plugin.mState + "  Dependencies: " + plugin.getDependencyList());
	}
}
