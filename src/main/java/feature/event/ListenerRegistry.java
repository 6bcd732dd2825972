package feature.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects that take part in an event bus, in the order they joined. An object joins once.
 */
public class ListenerRegistry {

	private final List<Object> members = new CopyOnWriteArrayList<Object>();

	public void add(Object member) {
		if (!members.contains(member)) {
			members.add(member);
		}
	}

	public void remove(Object member) {
		members.remove(member);
	}
}
