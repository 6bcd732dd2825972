/*
 * Supplies a title by asking the host's presenter for its probability model and returning that
 * model's title; when flag is 0 and no probability model is present, the title is null.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityModel;

import veldaren.TitleProvider;

/** Reads the title from the model */
class ModelTitleSource implements TitleProvider {
	final ProbabilityLabHost owner;
	
	ModelTitleSource( final ProbabilityLabHost owner) {
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		final ProbabilityModel valueInfo = ProbabilityLabHost.presenterOf(owner).model().probabilityModel();
		return ProbabilityLabHost.flag != 0 || (valueInfo != null)
					? valueInfo.title()
					: null;
	}	
}
