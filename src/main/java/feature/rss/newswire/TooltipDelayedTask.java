package feature.rss.newswire;

/**
 * Loads the story of a tooltip that is still shown after the delay.
 */
class TooltipDelayedTask implements Runnable {

	final NewswireTooltip owner;

	TooltipDelayedTask(NewswireTooltip owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.isShowing()) {
			NewswireTooltip.getContentHolder(owner).load();
		}
	}
}
