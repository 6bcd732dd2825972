package ixnorel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiscOptions
{
	public static final String MANUAL_KEY = "manual";

	public static boolean isManualEnabledIn(final MiscOptions miscOptions)
	{
		return miscOptions != null && miscOptions.isManualEnabled();
	}

	/**
	 * Manual is not enabled by default  if {@link #MANUAL_KEY} is not found.
	 *
	 * @return true if "manual" is set to {@code 1}
	 */
	public boolean isManualEnabled()
	{
		return manualEnabled;
	}

	boolean hasNoOptions()
	{
		return options.isEmpty();
	}

	public MiscOptions(final String miscOptions)
	{
		options = parseOptions(miscOptions);
		// Computed once at construction; options is final, so the flag never changes afterwards.
		manualEnabled = isManualFlagSet(options);
	}

	/**
	 * Manual is not enabled by default  if {@link #MANUAL_KEY} is not found.
	 *
	 * @param options parsed and validated as Key=Value;...
	 * @return true if "manual" is set to {@code 1}
	 */
	private static boolean isManualFlagSet(final Map<String, String> options)
	{
		// The value is trimmed and must equal "1": " 1 " gives true, while "0", "yes" or a missing
		// key give false.
		String valueString = options == null ? null : options.get(MANUAL_KEY);
		if (jutils.ChartUtils.isNotEmpty(valueString))
		{
			return "1".equalsIgnoreCase(valueString.trim());
		}
		return false;
	}

	private static Map<String, String> parseOptions(String miscOptions)
	{
		final Map<String, String> result = new HashMap<String, String>();

		// Null, empty or whitespace-only input yields an empty map without splitting.
		if (jutils.ChartUtils.isEmpty(jutils.ChartUtils.nullToEmpty(miscOptions).trim())) // fast case, no options
		{
			return result;
		}

		final String pairDelimeter = ";";
		final String keyValueDelimeter = "=";

		// Splits "manual=1;x=2" into {manual=1, x=2}. A repeated key keeps the last value.
		for (String keyValue : jutils.ChartUtils.split(miscOptions, pairDelimeter))
		{
			List<String> parsedKeyValue = jutils.ChartUtils.split(keyValue, keyValueDelimeter);
			String key = parsedKeyValue.size() > 0 ? parsedKeyValue.get(0) : null;
			String value = parsedKeyValue.size() > 1 ? parsedKeyValue.get(1) : null;
			// Pairs with no key or no value are logged and skipped; the remaining pairs still
			// parse.
			if (jutils.ChartUtils.isNotEmpty(key) && jutils.ChartUtils.isNotEmpty(value))
			{
				result.put(key, value);
			}
			else
			{
				jutils.ChartUtils.error("Failed to parse Key=Value for input='" + miscOptions + "'");
			}
		}
		return result;
	}

	public void validate(MiscOptMsgType miscOptMsgType, ApiClient request) throws RequestException
	{
		// Empty options pass even on old servers; any option at all requires server version 70.
		if (options == null || options.isEmpty())
		{
			return;
		}

		if (request.getServerVersion() < 70)
		{
			throw new RequestException("'Manual' isn't supported.");
		}
		// Determine initial value
		final String keyName = MANUAL_KEY;
		final String errPrfx = miscOptMsgType.typeTag() + ": '" + keyName + "' ";
		final String manualVal = options.get(keyName);

		// Options without "manual" are only warned about and accepted.
		if (jutils.ChartUtils.isEmpty(manualVal))
		{
			jutils.ChartUtils.warn("Unprocessed misc options " + options);
			return;
		}
		//Value verification
		final int invalVal = -1;
		int intVal = invalVal;
		try
		{
			// Non-numeric text stays -1 and is rejected below. Only 0 or 1 pass, so "0" still
			// needs verification.
			intVal = Integer.parseInt(manualVal.trim());
		}
		catch (NumberFormatException err) { /*ignore*/ }

		if (intVal != 1 && intVal != 0)
		{
			throw new RequestException(errPrfx + "has wrong value=" + manualVal + ", expected [" + 1 + " or " + 0 + "]");
		}

		//Verified API check
		ApiVerifyMgr verifyMgr = request.getApiVerifyMgr();
		if ((verifyMgr == null) || !verifyMgr.isVerified())
		{
			throw new RequestException(errPrfx + "requires Verified API.");
		}
		//Verify that API in verified status
		{
			// Both ACCEPTED and VERIFIED count as finished.
			ApiVerifyMgr.VerifyStatus apiVerStatus = verifyMgr.getStatus();
			if (apiVerStatus != ApiVerifyMgr.VerifyStatus.ACCEPTED && apiVerStatus != ApiVerifyMgr.VerifyStatus.VERIFIED)
			{
				throw new RequestException(errPrfx + "requires finished Verification.");
			}
		}
		{
			List<String> accessRestrictions = verifyMgr.getAccessRestrictions();
			// Verify that "manual" option is unrestricted by the VerifiedAPI
			if (accessRestrictions != null && accessRestrictions.contains(miscOptMsgType.manualFeature()))
			{
				return;
			}
			throw new RequestException(errPrfx + "is restricted on server side.");
		}
	}

	private final Map<String, String> options;
	private final boolean manualEnabled;

	@Override public String toString()
	{
		return jutils.ChartUtils.describe(options);
	}
}
