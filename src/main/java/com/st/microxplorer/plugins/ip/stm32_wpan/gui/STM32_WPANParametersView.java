package com.st.microxplorer.plugins.ip.stm32_wpan.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * STM32_WPAN parameter generic view.
 * Child of {@link IpParametersView}.
 */
public class STM32_WPANParametersView extends IpParametersView {

	private static final long serialVersionUID = 1L;
	
	private static final String  cParammodeBle = "BLE_TRANSPARENT_MODE_UART";
	private static final String  cParamBle = "CFG_UART_GUI";
	private static final String  cParamvalue = "hw_";
	
	private static final String  cParammodeThread = "THREAD_APPLICATION";
	private static final String  cParamThread = "CFG_CLI_UART";
	
	/**
	 * STM32_WPANParametersView constructor based on
	 * {@link IpParametersView}
	 * 
	 * @param stm32_wpanParamManager
	 *            The parameter manager in charge of STM32_WPANParametersView.
	 */
	public STM32_WPANParametersView(ParamManager stm32_wpanParamManager) {
		super(stm32_wpanParamManager);
	}
	
	@Override
	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
		if (paramManager != null) {
			
			
			
			List<Parameter> paramList = new ArrayList<>();
	
			/******************* Dependency CHECK *******************/
			//Only Valid if the mode is hw_
			//Check on the BLE_TRANSPARENT instance 
			Parameter BLE_TRANSPARENT_MODE_UART_param = paramManager.getParam(paramManager.getIp().getParameter(this.cParammodeBle));
			
			// if Enable, Check the others Instance
			if(BLE_TRANSPARENT_MODE_UART_param.getCurrentValue().contains("Enabled"))
			{
				for (Parameter param : paramManager.getIpParameters()) {
					if(param.getName().equals(cParamBle)  && !(param.getCurrentValue().contains(cParamvalue)))
					{
						param.setValid(false);
						param.setHasCheck(false);
						paramList.add(param);
					}	
				}
			}
			
			
			//Check on the THREAD instance 
			Parameter THREAD_APPLICATION_param = paramManager.getParam(paramManager.getIp().getParameter(this.cParammodeThread));
			
			// if Enable, Check the others Instance
			if(THREAD_APPLICATION_param.getCurrentValue().contains("TD"))
			{
				for (Parameter param : paramManager.getIpParameters()) {
					if(param.getName().equals(cParamThread)  && !(param.getCurrentValue().contains(cParamvalue)))
					{
						param.setValid(false);
						param.setHasCheck(false);
						paramList.add(param);
					}	
				}
			}
			
			/*************************************************************/
			// Set the parameters into the ParameterManager
			for (Parameter param : paramList) {
				paramManager.setParameter(param);
			}
			
		}
	}
	
	@Override
	public STM32_WPANParametersView clone() {
		// The clone shares the same ParamManager. No view state is copied.
		return new STM32_WPANParametersView(this.paramManager);

	}

}
