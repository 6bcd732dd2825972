/*
 * Turns a basket file into BasketItems. read opens it as UTF-8, and parse maps each upper-cased
 * header name to its column index and builds one item per non-blank line, with split, text and
 * number reading each cell by name. Set the file name, and the scale if needed, before read. A
 * failure in opening or parsing ends in an error dialog and a null result.
 */
package jbasket;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Reads a basket file: comma-separated lines under a header that names the columns (any order,
 * any case): Action (BUY/SELL), Quantity, Symbol, SecType, Exchange, Currency, Expiry, Strike,
 * Right (C/P), ConId, AvgPrice, LmtPrice, AuxPrice. Only Action and Quantity are required, with
 * either ConId or Symbol. Quantities are multiplied by the scale.
 */
public class BasketReader {

	private String fileName;
	/**
	 * Multiplies each quantity; 1 leaves quantities as written.
	 */
	private float scale = 1f;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** The items of the file; null, after telling the user why, when it cannot be read. */
	public List<BasketItem> read(Component owner) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
			try {
				// Closing in finally also closes the file when parse throws.
				return parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Catching Exception also covers a null fileName, and parse's line-numbered errors
			// reach the user here.
			JOptionPane.showMessageDialog(owner, "Cannot read the basket " + fileName + ":\n" + e.getMessage(), "Basket", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	List<BasketItem> parse(BufferedReader in) throws IOException {
		String header = in.readLine();
		if (header == null) {
			throw new IOException("the file is empty");
		}
		Map<String, Integer> columns = new HashMap<String, Integer>();
		String[] names = split(header);
		for (int i = 0; i < names.length; i++) {
			// Upper-casing makes header names case-insensitive; a name given twice keeps its last
			// column.
			columns.put(names[i].toUpperCase(Locale.US), Integer.valueOf(i));
		}
		// && binds tighter than ||, so the check fails without Action, without Quantity, or
		// without both ConId and Symbol.
		if (!columns.containsKey("ACTION") || !columns.containsKey("QUANTITY") || !columns.containsKey("CONID") && !columns.containsKey("SYMBOL")) {
			throw new IOException("the header needs Action, Quantity and ConId or Symbol");
		}
		List<BasketItem> items = new ArrayList<BasketItem>();
		int lineNumber = 1;
		for (String line; (line = in.readLine()) != null;) {
			lineNumber++;
			if (line.trim().length() == 0) {
				continue;
			}
			String[] v = split(line);
			try {
				String action = text(v, columns, "ACTION").toUpperCase(Locale.US);
				char side = "BUY".equals(action) ? '1' : "SELL".equals(action) ? '2' : ' ';
				String right = text(v, columns, "RIGHT").toUpperCase(Locale.US);
				char putOrCall = right.startsWith("C") ? '1' : right.startsWith("P") ? '0' : ' ';
				String conid = text(v, columns, "CONID");
				String strike = text(v, columns, "STRIKE");
				// Quantity is parsed as a float and rounded after scaling: 3 with scale 1.5 gives
				// Math.round(4.5) = 5. A blank ConId gives 0, a blank Strike null.
				items.add(new BasketItem(side, Math.round(Float.parseFloat(text(v, columns, "QUANTITY")) * scale), conid.length() == 0 ? 0 : Integer.parseInt(conid),
						text(v, columns, "SYMBOL"), text(v, columns, "SECTYPE"), text(v, columns, "EXPIRY"), strike.length() == 0 ? null : Double.valueOf(strike), putOrCall,
						text(v, columns, "EXCHANGE"), text(v, columns, "CURRENCY"), number(v, columns, "AVGPRICE"), number(v, columns, "LMTPRICE"), number(v, columns, "AUXPRICE")));
			} catch (NumberFormatException e) {
				throw new IOException("line " + lineNumber + ": " + e.getMessage());
			}
		}
		return items;
	}

	private static String[] split(String line) {
		// Limit -1 keeps trailing empty cells so columns stay aligned; quotes are only stripped,
		// so a comma inside quotes still splits.
		String[] parts = line.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim().replace("\"", "");
		}
		return parts;
	}

	private static String text(String[] values, Map<String, Integer> columns, String column) {
		Integer index = columns.get(column);
		// A missing column or a short line gives an empty string instead of an exception.
		return index == null || index.intValue() >= values.length ? "" : values[index.intValue()];
	}

	private static double number(String[] values, Map<String, Integer> columns, String column) {
		String text = text(values, columns, column);
		// A blank cell gives NaN, which BasketWindow shows as an empty limit price.
		return text.length() == 0 ? Double.NaN : Double.parseDouble(text);
	}
}
