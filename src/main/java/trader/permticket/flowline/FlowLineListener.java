package trader.permticket.flowline;

/** Told of the changes of a flow line. */
public interface FlowLineListener {
	void onFlowlineEvent(FlowlineEvent event);
}
