package com.st.microxplorer.plugins.ip.stm32_wpan;

import com.st.microxplorer.maingui.STM32CubeMX;
import com.st.microxplorer.mcu.DMARequestConfig;
import com.st.microxplorer.mcu.DMAService;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.stm32_wpan.gui.STM32_WPANParametersView;
import com.st.microxplorer.plugins.ip.stm32_wpan.gui.STM32_WPANPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.SemaphoreTrue;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class aims at extending the {@link IPUIPlugin} for the STM32_WPAN
 * IP.
 */
public class STM32_WPAN extends IPUIPlugin implements PropertyChangeListener {

	private ParamManager mclParamManager = null;
	private STM32_WPANParametersView mclStm32WpanParametersView = null;
	final static Logger LOGGER = Logger.getLogger(STM32_WPAN.class.getName());
	private HashMap<String,UserDMARequest> semaphoreMap = new HashMap<>();
	

	@Override
	public Component getUI() {

		// The view is created once. Later calls save the parameters for restoring, rebuild the
		// same view and wrap it in a new panel. onEnable must have run first so mclParamManager is
		// set.
		if (mclStm32WpanParametersView == null) {
			mclStm32WpanParametersView = new STM32_WPANParametersView(mclParamManager);
		} else {
			mclParamManager.saveParameterToBeThenRestored();
			// keep the panel but refresh its contents to reflect new/changed/removed parameters
			mclStm32WpanParametersView.rebuild();
		}

		MainPanel mclMainPanel = new STM32_WPANPanel(this, mclParamManager, mclStm32WpanParametersView);
		return mclMainPanel;
	}

	
	@Override
	public void onDisable() {
		// Prevents events from reaching this plugin while it is disabled.
		MxSystem.getMxSystem().removePropertyChangeListener(this);
	}

	@Override
	public void onEnable() {
		// The ParamManager is created once and kept across disable and enable cycles.
		if (mclParamManager == null) {
			mclParamManager = new ParamManager(ip);
		}
		MxSystem.getMxSystem().addPropertyChangeListener(this);
	}
	
		
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
				
			// Only parameter changes of this IP instance reformat the fields; the event's old
			// value carries the instance name and is cast to String.
			if(evt.getPropertyName().equals("EventMcuSetIPParameter") && ((String)evt.getOldValue()).equals(this.ip.getInstanceName()))
			{
				this.setParamHexa("CFG_FAST_CONN_ADV_INTERVAL_MIN");
				this.setParamHexa("CFG_FAST_CONN_ADV_INTERVAL_MAX");
				this.setParamHexa("CFG_LP_CONN_ADV_INTERVAL_MIN");
				this.setParamHexa("CFG_LP_CONN_ADV_INTERVAL_MAX");
				this.formatLocalName("LOCAL_NAME");
				}
			    LOGGER.debug("evt :"+evt.toString());
			    // Semaphores are rebuilt after a project load completes or after a DMA parameter
			    // change on this MCU.
			    if((evt.getSource().equals(mcu.getProject())&& evt.getPropertyName().equals("EventGuiEndLoadConfig")) || (evt.getSource().equals(mcu)&& ((String)evt.getOldValue()).equals("DMA") &&  (evt.getPropertyName().equals("EventMcuUpdateIPParameters")|| evt.getPropertyName().equals("EventMcuSetIPParameter")))){ 
			    	this.manageSemaphores();
			    }
			    
	}
	
	public void setParamHexa(String paraName)
	{
		// conversion in Hexa if a normal value in ms has been set 
		int paramValueInt = (int) (Integer.parseInt(this.ip.getParameterValue(paraName, null))/0.625);
		// to Hexa String
		String paramValueHexa = "0x";
		// Lowercase hex with no padding. Example: 160 gives "0xa0".
		paramValueHexa = paramValueHexa.concat(Integer.toHexString(paramValueInt));
		
		
		// Check if already converted
		if(!(this.ip.getParameterValue(paraName.concat("_HEXA"), null).equals(paramValueHexa)))
			{
			
								// set the value ONLY if not already set, But don't fire since the call is made into a property listener
			                  this.ip.setParameterValueNoFire(paraName.concat("_HEXA"), paramValueHexa);
			}

	}
	
	public void formatLocalName(String paraName)
	{
		String paramNameValue= this.ip.getParameterValue(paraName, null);
		
				// The name is capped at 7 characters, or at 5 when the heart rate sensor profile
				// is enabled.
				int paramNameValueLenght = 7;
				String heartRateActive =  this.ip.getParameterValue("BT_SIG_HEART_RATE_SENSOR", null);
				
				if ("Enabled".equals(heartRateActive)) {
					paramNameValueLenght=5;
				}
				String val ="1";
				//cap the value to avoid out of bound 
				if(paramNameValue.length()>paramNameValueLenght) paramNameValue=paramNameValue.substring(0, paramNameValueLenght);
		// After capping the current value, turn each character into ,'c'
		String result = paramNameValue.replaceAll("(.{" + val + "})", ",'$1'") 
								.trim();
		
				// Both writes go to the fixed LOCAL_NAME keys with no fire, because this runs
				// inside a property listener.
				this.ip.setParameterValueNoFire("LOCAL_NAME", paramNameValue); // send back the capped value
				this.ip.setParameterValueNoFire("LOCAL_NAME_FORMATTED", result);
				LOGGER.debug(this.ip.getParameterValue("LOCAL_NAME_FORMATTED", null));

	}
	
	
	@Override
	public List<String> getDependencyList() {
		return mclParamManager.fetchSharedComponentsDependency();
	}
	
	/**
	 * This method aims at creating semaphores on peripheral when connected to a shared IP.
	 */
	private void manageSemaphores() {

		DMAService dmaService = mcu.getDmaService("DMA");

		if (dmaService == null)
			return;

		// Old semaphores are removed before new ones are added, so the set matches the current DMA
		// requests. With no DMA service, the existing semaphores stay.
		List<UserDMARequest> listDmaRequest = dmaService.getUserRequests();
		removeOlderSemaphores();
		addNewSemaphores(listDmaRequest);
	}
	
	/**
	 * remove all the old semaphores linked from the component pipes  
	 */
	private void removeOlderSemaphores()
	{
		Iterator<Map.Entry<String,UserDMARequest>> it = semaphoreMap.entrySet().iterator();
		while(it.hasNext()) {
			// Remove semaphore from ownerComponent
			ip.parser.removeSemaphore(it.next().getKey());
			// Remove the semaphore from the hashmap
			it.remove();
		}
		
	}
	
	/**
	 * Add the new semaphore for the component pipes 
	 * @param listDmaRequest DMA requests to scan for UART emitters
	 */
	private void addNewSemaphores(List<UserDMARequest> listDmaRequest) {
		for (UserDMARequest dmaRequest : listDmaRequest) {
				
			for (DMARequestConfig dmarequestconfig : dmaRequest.getConfigs()) {
				if (!dmarequestconfig.getEmitterName().startsWith("LPUART") && ! dmarequestconfig.getEmitterName().startsWith("USART")) {
					continue;
				}
				// The semaphore name is the request name, an underscore and the flow name.
				String sem = dmaRequest.getName() + "_" + dmaRequest.getFlowName();
				// A name whose condition already holds is neither added nor recorded, so
				// removeOlderSemaphores only removes semaphores added here.
				if(!ip.parser.checkCondition(sem)) {
					ip.parser.addSemaphore(sem, new SemaphoreTrue(sem));
					semaphoreMap.put(sem, dmaRequest);
				}
				
			}
		}
	}

	public static void main(String[] args) {
		Class ipPluginClass = STM32_WPAN.class;
		String ipMatch = "BLE_HOST.*";

		// Debug launcher: registers this plugin for IPs matching BLE_HOST.* and then starts the
		// application.
		IpPluginManagement.registerViewForDebug(ipPluginClass, ipMatch);

		
		STM32CubeMX.main(args);
	}
	
	@Override
	public void setConfigurationState() {
		// The generic state is computed first. The UART checks below can only raise it to Error.
		mclParamManager.setConfigurationState();
		
		
		 String BLE_TRANSPARENT_MODE_UART_Value = this.ip.getParameterValue("BLE_TRANSPARENT_MODE_UART", null);
		
		 String THREAD_APPLICATION_Value = this.ip.getParameterValue("THREAD_APPLICATION", null);
		 
		 String CFG_UART_GUI_Value = this.ip.getParameterValue("CFG_UART_GUI", null);
		 String CFG_CLI_UART_Value = this.ip.getParameterValue("CFG_CLI_UART", null);
		 
		 // Different value from Disabled
		 if (BLE_TRANSPARENT_MODE_UART_Value.contains("Enabled")
				 	&& !CFG_UART_GUI_Value.contains("hw_"))
			 mclParamManager.setConfigurationState("Error");
		 
		 if (THREAD_APPLICATION_Value.contains("Thread")
				 	&& !CFG_CLI_UART_Value.contains("hw_"))
			 mclParamManager.setConfigurationState("Error");
	
		 
		// Read last so it includes the Error overrides. A null parameter value above would throw
		// NullPointerException.
		this.mState = mclParamManager.getConfigurationState(); 	
		}
	
	
}
