package app;

import java.io.File;
import java.nio.charset.Charset;

import jutils.ChartUtils;

/**
 * A what-if portfolio that can be saved to a file. Its file state is 0 while it is not tied to a
 * file, 1 once it is.
 */
public class PortfolioFile extends PositionSet {

	private static final Charset CHARSET = Charset.forName("UTF-8");

	private File m_file;

	private AccountInfo m_accountInfo;

	public void setFile(File file) {
		m_file = file;
	}

	/** The file the portfolio is tied to, or null. */
	public File getFile() {
		return m_file;
	}

	public int getFileState() {
		return m_file == null ? 0 : 1;
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		m_accountInfo = accountInfo;
	}

	/** The account the portfolio is analysed for, or null for none. */
	public AccountInfo getAccountInfo() {
		return m_accountInfo;
	}

	/** The name, then one line of contract id, quantity and cost basis for each position. */
	public byte[] serialize() {
		StringBuilder sb = new StringBuilder();
		sb.append(getName() == null ? "" : getName()).append('\n');
		for (AccountPosition p : getPositions()) {
			// a position known by its average price alone costs that price times its quantity
			double cost = ChartUtils.isValid(p.getCostBasis()) || !ChartUtils.isValid(p.getPrice()) ? p.getCostBasis() : p.getPrice() * p.getQuantity();
			sb.append(p.getId()).append(',').append(p.getQuantity()).append(',').append(cost).append('\n');
		}
		return sb.toString().getBytes(CHARSET);
	}
}
