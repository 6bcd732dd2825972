package torlerel;

import belvalio.chart.ChartFrame;

/**
 * The handler of a tag's ticks in a chart frame: it knows the tag, the frame and the tag that asked
 * for it.
 */
public class DefaultTickHandler implements TickHandler {

	final AbstractTorleRelTag tag;
	final ChartFrame frame;
	final AbstractTorleRelTag source;

	public DefaultTickHandler(AbstractTorleRelTag tag, ChartFrame frame, AbstractTorleRelTag source) {
		this.tag = tag;
		this.frame = frame;
		this.source = source;
	}
}
