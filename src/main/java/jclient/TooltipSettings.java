package jclient;

/**
 * How much the tooltips of the tables tell: the value under the mouse in detail, with a preview.
 */
public class TooltipSettings {

	private boolean detailed = true;

	public boolean isDetailed() {
		return detailed;
	}

	public boolean isPreviewEnabled() {
		return detailed;
	}
}
