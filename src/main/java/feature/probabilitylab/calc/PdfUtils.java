package feature.probabilitylab.calc;

import feature.probabilitylab.model.ProbabilityLabModel;

/** Helpers on the lab's distributions. */
public final class PdfUtils {

	private PdfUtils() {
	}

	/** True while the lab has no implied distribution of its expiry. */
	public static boolean isEmpty(ProbabilityLabModel pdf) {
		return pdf == null || pdf.probabilityModel() == null;
	}
}
