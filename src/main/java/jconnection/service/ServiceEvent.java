package jconnection.service;

/**
 * An event of a server service, such as its connection coming up or going down, handed to its
 * query callbacks.
 */
public class ServiceEvent {
}
