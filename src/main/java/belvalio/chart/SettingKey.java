package belvalio.chart;

/**
 * Keys of the values held in chart settings.
 */
public enum SettingKey {
	CONTRACT, CUSTOM_SPREAD
}
