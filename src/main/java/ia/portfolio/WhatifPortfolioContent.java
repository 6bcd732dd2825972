package ia.portfolio;

import app.PortfolioFile;

/**
 * The content of a what-if portfolio frame. Unsaved edits kept over hibernation are stored here,
 * serialized, and the portfolio is rebuilt from them when the frame comes back.
 */
public class WhatifPortfolioContent extends IAPortfolioContent {

	private byte[] unsavedPortfolio;

	private String unsavedDescription;

	public WhatifPortfolioContent(String fileName, String portfolioName) {
		super(false, fileName, portfolioName);
	}

	/** Keeps the serialized portfolio and its description until the content is prepared again. */
	public void storeUnsavedPortfolio(byte[] portfolio, String description) {
		unsavedPortfolio = portfolio;
		unsavedDescription = description;
		setLoaded(false);
	}

	@Override
	protected PortfolioFile readPortfolio() {
		if (unsavedPortfolio == null) {
			return super.readPortfolio();
		}
		PortfolioFile portfolio = parse(unsavedPortfolio);
		if (unsavedDescription != null) {
			portfolio.setName(unsavedDescription);
		}
		unsavedPortfolio = null;
		unsavedDescription = null;
		return portfolio;
	}
}
