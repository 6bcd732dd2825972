package feature.volatilitylab.volatilitycharttool;

/**
 * How the live values of a series are taken into it: DEFAULT adds each as a point.
 */
enum SeriesFormat {
	DEFAULT
}
