package jconnection.service;

/**
 * A service of the server that serves a contract: its type and the name it goes by.
 */
public class ServiceInfo {
	private final ServiceType type;
	private final String name;

	public ServiceInfo(ServiceType type, String name) {
		this.type = type;
		this.name = name;
	}

	public ServiceType getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
