package obtator.jutils;

/**
 * A named daemon thread that runs a task once after a delay; {@link #interrupt()} before the
 * delay ends cancels the task.
 */
public class DelayedTaskThread extends Thread {

	private final long delayMillis;
	private final Runnable task;
	private CompletionListener listener;

	private DelayedTaskThread(String name, long delayMillis, Runnable task) {
		super(name);
		this.delayMillis = delayMillis;
		this.task = task;
		setDaemon(true);
	}

	public static DelayedTaskThread schedule(String name, long delayMillis, Runnable task) {
		DelayedTaskThread p = new DelayedTaskThread(name, delayMillis, task);
		p.start();
		return p;
	}

	/** Schedules the task; the listener is told once it has run. */
	public static DelayedTaskThread schedule(String name, long delayMillis, Runnable task, CompletionListener listener) {
		DelayedTaskThread p = new DelayedTaskThread(name, delayMillis, task);
		p.listener = listener;
		p.start();
		return p;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			return;
		}
		task.run();
		if (listener != null) {
			listener.onComplete(this);
		}
	}
}
