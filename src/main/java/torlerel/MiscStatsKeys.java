package torlerel;

/**
 * The keys of the statistics that the misc. stats tick carries.
 */
public interface MiscStatsKeys {

	int AVERAGE_VOLUME = 1;
	int LOW_13_WEEK = 2;
	int LOW_26_WEEK = 3;
	int LOW_52_WEEK = 4;
	int HIGH_13_WEEK = 5;
	int HIGH_26_WEEK = 6;
	int HIGH_52_WEEK = 7;
	int VOLUME_RATE = 8;
}
