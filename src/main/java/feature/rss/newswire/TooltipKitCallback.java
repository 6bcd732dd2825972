package feature.rss.newswire;

/**
 * Called when the tooltip's editor kit is installed: the tooltip then sets up its story.
 */
class TooltipKitCallback implements Runnable {

	final NewswireTooltip owner;

	TooltipKitCallback(NewswireTooltip owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NewswireTooltip.configure(owner);
	}
}
