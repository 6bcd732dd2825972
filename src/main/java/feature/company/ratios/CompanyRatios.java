package feature.company.ratios;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jccp.MessageParser;

/**
 * The fundamental ratios of a company, as the fundamentals tick brings them: fields
 * "RATIO=value;..." read into ratio name to value text.
 */
public class CompanyRatios {

	/** The ratios of a company for which the feed has none. */
	public static final CompanyRatios EMPTY = new CompanyRatios(0, Collections.<String, String>emptyMap());

	private final int conid;
	private final Map<String, String> ratios;

	private CompanyRatios(int conid, Map<String, String> ratios) {
		this.conid = conid;
		this.ratios = Collections.unmodifiableMap(new LinkedHashMap<String, String>(ratios));
	}

	public static CompanyRatios parse(int conid, String text) {
		return new CompanyRatios(conid, MessageParser.parseFields(text, "CompanyRatios"));
	}

	public static boolean isEmpty(CompanyRatios ratios) {
		return ratios == null || ratios.ratios.isEmpty();
	}

	public int getConid() {
		return conid;
	}

	/** The value text of the ratio, or null when the company has none. */
	/** The ratios by name, in the order they came. */
	public Set<Map.Entry<String, String>> entrySet() {
		return ratios.entrySet();
	}

	public String get(String ratio) {
		return ratios.get(ratio);
	}
}
