package jutils;

/**
 * A daemon thread with a name, for the background work of the client.
 */
public class NamedThread extends Thread {

	public NamedThread(String name) {
		super(name);
		setDaemon(true);
	}

	public NamedThread(Runnable task, String name) {
		super(task, name);
		setDaemon(true);
	}
}
