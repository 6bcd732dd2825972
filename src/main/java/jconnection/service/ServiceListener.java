package jconnection.service;

/**
 * Told when a service of the server becomes available or goes away.
 */
public interface ServiceListener {

	void serviceChanged(ServiceType type, boolean available);
}
