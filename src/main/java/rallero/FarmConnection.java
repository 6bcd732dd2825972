package rallero;

import jclient.AppContext;

import jconnection.service.ServiceInfo;

/**
 * The client's connection to one data farm of the server: the farm's data comes over the
 * client's connection, so dropping the farm tells the listeners of its service (see
 * jclient.Connection.dropService).
 */
public class FarmConnection {
	private final ServiceInfo farm;

	public FarmConnection(ServiceInfo farm) {
		this.farm = farm;
	}

	public ServiceInfo getFarm() {
		return farm;
	}

	public void disconnect() {
		AppContext.getInstance().getConnection().dropService(farm.getType());
	}
}
