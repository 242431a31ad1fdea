// Stand-in for STM32CubeMX's view of an IP's parameters.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpParametersView extends JPanel {

	protected ParamManager paramManager;

	public IpParametersView(ParamManager paramManager) {
		super(new GridLayout(0, 2));
		this.paramManager = paramManager;
		rebuild();
	}

	/** Shows a row per parameter: its name and its value, red while it is invalid; Enter sets the value. */
	public void rebuild() {
		removeAll();
		List<ParameterProperty> properties = new ArrayList<>();
		for (Parameter parameter : paramManager.getIpParameters()) {
			parameter.setValid(true);
			properties.add(new ParameterProperty(parameter));
		}
		doSpecificStaffOnPropertiesBeforePopulating(properties);
		for (ParameterProperty property : properties) {
			String name = property.parameter.getName();
			JTextField field = new JTextField(property.parameter.getCurrentValue());
			field.setName(name);
			if (!property.parameter.isValid()) {
				field.setBackground(Color.RED);
			}
			field.addActionListener(e -> paramManager.getIp().setParameterValue(name, field.getText()));
			add(new JLabel(name));
			add(field);
		}
		revalidate();
		repaint();
	}

	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> properties) {
	}
}
