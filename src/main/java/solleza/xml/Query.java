package solleza.xml;

import solleza.settings.QueryDuration;
import solleza.settings.QueryResolution;
import solleza.settings.ChartDataSettings;

/**
 * A historical data query as the settings of a chart make it: how far back it reaches, at what
 * resolution, what the data shows and whether it keeps to the regular trading hours.
 */
public class Query {

	private QueryDuration duration = QueryDuration.ONE_DAY;

	private QueryResolution resolution = QueryResolution.DEFAULT;

	private String whatToShow = ChartDataSettings.TRADES;

	private boolean regularHours;

	public QueryDuration getDuration() {
		return duration;
	}

	public void setDuration(QueryDuration duration) {
		this.duration = duration;
	}

	public QueryResolution getResolution() {
		return resolution;
	}

	public void setResolution(QueryResolution resolution) {
		this.resolution = resolution;
	}

	public String getWhatToShow() {
		return whatToShow;
	}

	public void setWhatToShow(String whatToShow) {
		this.whatToShow = whatToShow;
	}

	public boolean isRegularHours() {
		return regularHours;
	}

	public void setRegularHours(boolean regularHours) {
		this.regularHours = regularHours;
	}
}
