package obtator.jutils;

/** Told when a timer goes off. */
public interface TimerListener {
	void onTimer(TimerEvent event);
}
