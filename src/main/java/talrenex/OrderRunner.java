package talrenex;

import javax.swing.SwingUtilities;

/**
 * Takes the executions that the registry registers and hands them to the dispatcher of an
 * executions panel on the event thread, until it is stopped.
 */
public class OrderRunner implements TradeRegistry.Listener {

	private final OrderDispatcher dispatcher;
	private final TradeRegistry registry;
	private volatile boolean stopped;

	OrderRunner(OrderDispatcher dispatcher, TradeRegistry registry) {
		this.dispatcher = dispatcher;
		this.registry = registry;
		registry.addListener(this);
	}

	/** The registry registered an execution: it goes to the event thread. */
	public void executionRegistered(ExecDetail execution, boolean isNew) {
		SwingUtilities.invokeLater(new DispatchTask(this, execution, isNew));
	}

	/** Takes no more executions. */
	public void stop() {
		stopped = true;
	}

	/** Stops and leaves the registry. */
	public void close() {
		new StopTask(this).run();
		registry.removeListener(this);
	}

	/** Hands the execution to the dispatcher unless the runner was stopped; a new one is also shown. */
	static void dispatch(OrderRunner runner, ExecDetail execution, boolean isNew) {
		if (runner.stopped) {
			return;
		}
		new GnDispatchTask(runner.dispatcher, execution).run();
		if (isNew) {
			runner.dispatcher.show(execution, true);
		}
	}
}
