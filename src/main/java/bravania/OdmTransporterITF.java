package bravania;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.DontObfuscate;

import java.util.Properties;

/**
 * On-demand query transport interface.
 */

@DontObfuscate
public interface OdmTransporterITF extends Destroyable {

	//Debug flag for on-demand queries, enabled by the "risknav.debug.ondemand.messages" system property
	public boolean DEBUG_ONDEMAND_VAR_QUERIES = "true".equals(System.getProperty("risknav.debug.ondemand.messages")); 

	/**
	 * Issue an on-demand request
	 * 
	 * @param queryRegistry -
	 *            structure contains all request description.
	 */
    public long requestOnDemand(OdmRequestRegisterITF queryRegistry);

	/**
	 * Add observer
	 * 
	 * @param observer
	 */
	public void addOdmTransporterObserver(OdmTransporterObserverITF observer);

	/**
	 * Remove Observer
	 * 
	 * @param observer
	 */
	public void removeOdmTransporterObserver(OdmTransporterObserverITF observer);
	
	/**
	 * Get used port for on demand query
	 * @return used port
	 */
	public int usedPort();
	
	
	/**
	 * Get used URL for on demand query
	 * @return URL used
	 */
	public Properties usedURL();

	@DontObfuscate
	public final class Factory {
	    /**
	     * Every call builds a new OdmTransporterImpl, so callers never share an instance.
	     */
	    public static OdmTransporterITF createInstance() {
	        return new OdmTransporterImpl();
	    }
	}
} //END OdmTransporterITF
