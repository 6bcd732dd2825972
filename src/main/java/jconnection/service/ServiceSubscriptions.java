package jconnection.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services the server granted the client, per contract: the connection adds a grant when the
 * server reports it and removes it when the server withdraws it.
 */
public class ServiceSubscriptions {

	private final Map<ServiceKey, ServiceKey> m_granted = new ConcurrentHashMap<ServiceKey, ServiceKey>();

	public void add(ServiceKey key) {
		m_granted.put(key, key);
	}

	public void remove(ServiceKey key) {
		m_granted.remove(key);
	}

	/** The granted service of the key, or null when the client has none. */
	public ServiceKey find(ServiceKey key) {
		return m_granted.get(key);
	}
}
