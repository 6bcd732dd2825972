package feature.rss.newswire;

import feature.rss.RssConfig;
import feature.rss.details.NewsreadContentHolder;

/**
 * The story holder of a tooltip: each time its content loads, the tooltip takes its new size.
 */
class TooltipContentHolder extends NewsreadContentHolder {

	final NewswireTooltip tooltip;

	TooltipContentHolder(NewswireTooltip tooltip, RssConfig item, String newsId) {
		super(item, newsId);
		this.tooltip = tooltip;
	}

	@Override
	public void load() {
		super.load();
		if (tooltip.isShowing()) {
			tooltip.repack();
		}
	}
}
