package ia.portfolio;

import app.AccountPosition;
import app.ManagerSupplier;
import app.PortfolioFile;
import app.RiskServices;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import belvalio.AbstractContent;

import calvarel.ia.PortfolioAnalysisIf;

import jclient.AppContext;

import jutils.Utils;

/**
 * The saved content of a portfolio frame: which portfolio it shows (the user's own portfolio or a
 * what-if one), the file of the portfolio directory it is kept in and, once prepared, the analysis
 * of that portfolio.
 */
public class IAPortfolioContent extends AbstractContent {

	private static final Charset CHARSET = Charset.forName("UTF-8");

	private final boolean myPortfolio;

	private String fileName;

	private String portfolioName;

	private PortfolioAnalysisIf analysis;

	public IAPortfolioContent(boolean myPortfolio, String fileName, String portfolioName) {
		this.myPortfolio = myPortfolio;
		this.fileName = fileName;
		this.portfolioName = portfolioName;
	}

	public boolean isMyPortfolio() {
		return myPortfolio;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPortfolioName() {
		return portfolioName;
	}

	/** The analysis of the portfolio, or null until the content is prepared. */
	public PortfolioAnalysisIf getAnalysis() {
		return analysis;
	}

	/**
	 * Reads the portfolio and starts its analysis in the risk session, once. The content stays
	 * unloaded when the portfolio cannot be read or the session is not running.
	 */
	public void prepare() {
		if (isLoaded()) {
			return;
		}
		ManagerSupplier registry = RiskServices.current().getRegistry();
		if (registry == null || !registry.isAvailable()) {
			return;
		}
		PortfolioFile portfolio = readPortfolio();
		if (portfolio == null) {
			return;
		}
		analysis = myPortfolio && AppContext.getInstance().isMultiAccount() ? registry.createMultiAccountAnalyzer(portfolio)
				: registry.createAnalyzer(portfolio);
		setLoaded(true);
	}

	/** The file beside the portfolio's file into which its reloaded copy is read. */
	public String getReloadFileName() {
		return fileName == null ? null : fileName + ".reload";
	}

	/** The name the portfolio takes once it is reloaded, or null to keep its own. */
	public String getNewName() {
		return portfolioName;
	}

	/** Ends a reload: the next preparation reads the portfolio's file again. */
	public void complete() {
		analysis = null;
		setLoaded(false);
	}

	/** Forgets the file and name once the portfolio has been saved apart from them. */
	public void reset() {
		fileName = null;
		portfolioName = null;
	}

	/**
	 * The portfolio of the file, or an empty one of the content's name when it names no file yet;
	 * null when the file cannot be read.
	 */
	protected PortfolioFile readPortfolio() {
		File file = fileName == null ? null : PortfolioUtil.resolveFile(null, fileName);
		if (file == null) {
			PortfolioFile portfolio = new PortfolioFile();
			portfolio.setName(portfolioName);
			return portfolio;
		}
		try {
			PortfolioFile portfolio = parse(Files.readAllBytes(file.toPath()));
			portfolio.setFile(file);
			return portfolio;
		} catch (IOException e) {
			Utils.warn("IA Warn! Cannot read portfolio " + file, new Object[] { e });
			return null;
		}
	}

	/**
	 * A portfolio from its saved form (PortfolioFile.serialize): the name, then one line of contract
	 * id, quantity and cost basis for each position.
	 */
	static PortfolioFile parse(byte[] data) {
		PortfolioFile portfolio = new PortfolioFile();
		String[] lines = new String(data, CHARSET).split("\n");
		portfolio.setName(lines[0].length() == 0 ? null : lines[0]);
		for (int i = 1; i < lines.length; i++) {
			String[] fields = lines[i].split(",");
			if (fields.length < 3) {
				continue;
			}
			AccountPosition position = new AccountPosition(Integer.parseInt(fields[0].trim()), Double.parseDouble(fields[1].trim()));
			position.setCostBasis(Double.parseDouble(fields[2].trim()));
			portfolio.putPosition(position);
		}
		return portfolio;
	}
}
