/*
 * Parses the text reply to a correlation request for one reference contract and passes the betas
 * to a BetaResultCallback. onResponseReady checks that the message contains cmd=correlation, finds
 * the header row, and reads refConid and rejectedConids from it. It then collects id=value rows
 * until cmd=END. An invalid message or a mismatched reference id goes to onRequestRejected, which
 * also resolves the callback, but with empty collections.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.ChartUtils;

import bravania.OdmTransporterObserverITF;

class BetaResponseHandler implements OdmTransporterObserverITF
{
	private final ContractID			conid;
	/**
	 * Used only to size the result map and to log rejections.
	 */
	private final List< ContractID >	conids;
	private final BetaResultCallback	callback;

	public BetaResponseHandler( ContractID conid, List<ContractID> conids, BetaResultCallback callback )
	{
		super();
		this.conid = conid;
		this.conids = conids;
		this.callback = callback;
	}

	@Override
	public void onResponseReady( long reqID, String msg )
	{
		// Sized for the requested ids plus the reference id.
		Map<ContractID, Double> beta = new HashMap<>( conids.size() + 1 );
		// A message without the cmd=correlation marker is treated as rejected.
		String[] responseRows = msg.indexOf( "cmd=correlation" ) > -1 ? msg.split( "\n" ) : null;
		if ( responseRows == null )
		{
			onRequestRejected( reqID, "Invalid response message" );
			return;
		}
		String cmd = null;
		Set<ContractID> rejectedIds = new HashSet<>();
		int refConid = -1;
		if ( responseRows.length > 0 )
		{
			// The first row starting with "cmd=" is the header, the beta rows follow it
			int rowIndex = 0;
			// rowIndex stays at the header row so the beta rows are read from the next line; if no
			// header is found, cmd stays null and an empty beta map is delivered.
			for ( ; rowIndex < responseRows.length; rowIndex++ )
			{
				String responseRow = responseRows[ rowIndex ];
				if ( responseRow != null && responseRow.trim().startsWith( "cmd=" ) )
				{
					cmd = responseRow;
					break;
				}
			}
			/*
			 * "cmd=correlation^refConid=82^rejectedConids=16733,37256;\n" +
			 * "16733=0.0000\n" +  "37256=0.0000\n" + "82=1.0000\n" + "cmd=END\n"
			 */
			if ( cmd != null )
			{
				for ( String cmdPart : cmd.split( "\\^" ) )
				{
					if ( cmdPart.startsWith( "refConid=" ) )
					{
						int cmdPartLength = cmdPart.trim().length();
						// Example: "refConid=82;" has length 12 and ends in ';', so substring(9,
						// 11) gives "82".
						refConid = Integer.parseInt( cmdPart.substring( "refConid=".length(),
								cmdPart.charAt( cmdPartLength - 1 ) == ';' ? cmdPartLength - 1 : cmdPartLength ) );
					}
					else if ( cmdPart.startsWith( "rejectedConids=" ) )
					{
						int cmdPartLength = cmdPart.trim().length();
						cmdPartLength = cmdPart.charAt( cmdPartLength - 1 )
								== ';' ? cmdPartLength - 1 : cmdPartLength;
						// Example: "rejectedConids=16733,37256;" gives the rejected ids 16733 and
						// 37256.
						for ( String rejectedConId : cmdPart.substring( "rejectedConids=".length(), cmdPartLength ).split( "," ) )
						{
							rejectedIds.add( new ContractID( Integer.parseInt( rejectedConId ) ) );
						}
					}
				}

				// If the coid is found and positive refcond is found with matching conid use the betas
				if ( refConid >= 0 && conid.getConid() == refConid )
				{
					// With the sample above and conid 82, the map gets 16733=0.0, 37256=0.0 and
					// 82=1.0, including the reference itself, and reading stops at cmd=END.
					for ( int i = rowIndex + 1, n = responseRows.length; i < n; i++ )
					{
						if ( responseRows[ i ].startsWith( "cmd=END" ) )
						{
							break;
						}
						// Rows that are not exactly id=value are skipped, as are ids or values
						// that fail to parse.
						String[] betaRow = responseRows[ i ].split( "=" );
						if ( betaRow.length == 2 )
						{
							try
							{
								int betaId = Integer.parseInt( betaRow[ 0 ] );
								double betaVal = Double.parseDouble( betaRow[ 1 ] );
								beta.put( new ContractID( betaId ), betaVal );
							}
							catch ( Exception e )
							{
								continue;
							}
						}
					}
				}
				else
				{
					// A missing refConid stays at -1, so it also lands here.
					onRequestRejected( reqID, "Missing or wrong reference id! " + refConid );
					return;
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		sb.append( "IA: Beta is ready [" ).append( reqID ).append( "]: " );
		sb.append( conid );
		sb.append( Arrays.toString( beta.keySet().toArray() ) );
		sb.append( " | rejected: " );
		sb.append( Arrays.toString( rejectedIds.toArray() ) );
		ChartUtils.log( sb.toString() );
		callback.onResolved( conid, beta, rejectedIds );
	}

	@Override
	public void onRequestRejected( long reqID, String msg )
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "IA Warn! Rejected beta request [" ).append( reqID ).append( "] - " ).append( msg ).append( "; " );
		sb.append( conid );
		sb.append( Arrays.toString( conids.toArray() ) );
		ChartUtils.log( sb.toString() );
		// A rejection still resolves the callback, with an empty beta map and an empty rejected
		// set.
		callback.onResolved( conid, Collections.emptyMap(), Collections.emptySet() );
	}

}
