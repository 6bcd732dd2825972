/*
 * Callback for one article's liquid hours query. On success it stores the article's trading times
 * on the row and recalculates the volatility model; on failure it only logs the article's
 * description.
 */
package feature.optionselector;

import feature.lh.LiquidHours;

import jclient.Article;
import jclient.LiquidHoursInfo;

import jutils.ChartUtils;

class LiquidHoursListener implements feature.lh.LiquidHoursListener {
	final Article article;
	final VolatilityModel model;
	final SelectorRow entry;
	
	LiquidHoursListener(SelectorRow row, Article article, 
			VolatilityModel grid) {
		entry = row;
		this.article = article;
		this.model = grid;
	}

	@Override
	public void onFailure() {
		ChartUtils.log("Liquid hours query failed:" + article.getDescription());
	}

	@Override
	public void onHours(LiquidHours hours) {
		LiquidHoursInfo liquidHours = article.getLiquidHours(hours);
		// The article may derive no liquid hours info from the result; then neither the row nor
		// the model is touched.
		if(liquidHours != null) {
			entry.
				setLiquidHours(liquidHours.getTimes());
			model.recalculate();
		}		
	}
}
