package solleza;

/**
 * The configuration of a chart that its tooltips read: the bar interval, what the bars include,
 * and the settings of each contract shown.
 */
public interface ChartConfig {

	/** Whether the bars are a day or longer, so their times show the date alone. */
	boolean isDateOnly();

	boolean isVolumeIncluded();

	boolean isAverageIncluded();

	/** The length of a bar in seconds. */
	int getIntervalSeconds();

	ModelSettings getModelSettings(String contractDescriptor);

	SessionFormatter getSessionFormatter();
}
