/*
 * Sends price scan subscriptions over the client's connection and turns the server's replies into
 * observer callbacks. subscribe stores each subscription by session id, both in this transporter
 * and in the static bySid map shared by all transporters. It then registers a connection handler
 * for that id, which decodes field 58 and passes it to deliver, and sends the command. The first
 * subscription on a transporter is preceded by a user config carrying the client name and last
 * sequence. deliver parses the reply header, finds the transporter and subscription by session id,
 * dispatches by command to the observers, and records the reply's sequence number.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import jclient.AppContext;

import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;

import bravania.OdmTransporterImpl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Talks to a price scan server through the client's connection: each subscription's command goes
 * out as a message of type 6040=202 with its session id in 6556, the server (host:port) in 6559
 * and the command, URL-encoded, in 58; the server's replies come back under the same 6556 with
 * the reply, URL-encoded, in 58, and {@link #deliver(String)} routes them by the session id to the
 * transporter that subscribed and on to its observers. Replies:
 * <ul>
 * <li>cmd=PUBLISH^SID=sid^numBytes=n^;\r\n and n bytes of XML: TPS elements (cid, ucid, timestamp)
 * holding one element per scan type (PS, DELTA, ... by their XML tags) of PP points (up, ip)</li>
 * <li>cmd=REJECT^SID=sid^conid=id^reason=text^;\r\n</li>
 * <li>cmd=CLVOL^SID=_V^vol=conid@vol,conid@vol^;\r\n</li>
 * </ul>
 */
public class PscanTransporterImpl implements PscanTransporterITF {

	/** The transporter of each session id, for the replies. */
	private static final Map<String, PscanTransporterImpl> bySid = new ConcurrentHashMap<String, PscanTransporterImpl>();

	private final String host;
	private final String port;
	private final List<PscanTransporterObserverITF> observers = new CopyOnWriteArrayList<PscanTransporterObserverITF>();
	private final Map<String, DynPsSubscriptionITF> subscriptions = new ConcurrentHashMap<String, DynPsSubscriptionITF>();
	/**
	 * The newest sequence number seen in a handled reply, starting at "0"; written by the static
	 * deliver and read when a later subscription builds its command.
	 */
	private volatile String lastSequence = "0";
	private String clientName;

	public PscanTransporterImpl(String host, String port) {
		this.host = host;
		this.port = port;
		// Every transporter starts with a log observer, placed ahead of any observer added later.
		observers.add(new PscanLogObserver(this));
	}

	public void addPscanTransporterObserver(PscanTransporterObserverITF observer) {
		observers.add(observer);
	}

	public void removePscanTransporterObserver(PscanTransporterObserverITF observer) {
		observers.remove(observer);
	}

	public void requestTps(PscanTransporterITF.PscanServerType serverType, String message, Set<ContractID> conids) {
		subscribe(new DynPsSubscription(serverType, message, conids, PscanTransporterITF.DomainRangeSpec.DEFAULT));
	}

	public void requestClosingVols(PscanTransporterITF.PscanServerType serverType, Set<ContractID> conids) {
		subscribe(new CLVolSubscription(serverType, conids));
	}

	/**
	 * Synchronized so the client name is set and the user config is sent exactly once, even if two
	 * requests arrive together.
	 */
	private synchronized void subscribe(DynPsSubscriptionITF subscription) {
		AppContext context = AppContext.instance();
		if (clientName == null) {
			// The user config goes out with no session id, before this transporter's first
			// subscription command.
			clientName = "TWS-" + context.getAccountId();
			send(null, DynPsConstants.generateUserConfig(DynPsConstants.PscanEncodeFormat.XML, clientName, context.getAccountId(), lastSequence));
		}
		// Both maps are filled before the handler is registered and the command sent, so a reply
		// can always be routed back to this subscription.
		subscriptions.put(subscription.getSid(), subscription);
		bySid.put(subscription.getSid(), this);
		context.getConnection().expect(subscription.getSid(), new Handler() {
			public void handle(Message message) {
				deliver(OdmTransporterImpl.urlDecode(OdmTransporterImpl.fieldsOf(message).get(Integer.valueOf(58))));
			}
		});
		// The command carries the last sequence, so the server can tell what the client has
		// already received.
		send(subscription.getSid(), subscription.getCommand(lastSequence, clientName));
	}

	private void send(final String sid, final String command) {
		AppContext.instance().send(new OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(202));
				appendField(sb, 6556, sid);
				appendField(sb, 6559, host + ":" + port);
				appendField(sb, 58, OdmTransporterImpl.urlEncode(command));
			}
		});
	}

	/**
	 * Takes a reply of the server and hands it to the observers of the transporter that sent its
	 * session id.
	 *
	 * @return false for a reply that no transporter waits for
	 */
	public static boolean deliver(String reply) {
		// The header ends at the message delimiter; in a PUBLISH reply the XML follows it. With no
		// delimiter, the whole reply is treated as header.
		int end = reply.indexOf(DynPsConstants.MESSAGE_DELIMITER);
		Map<String, String> fields = new HashMap<String, String>();
		for (String field : reply.substring(0, end < 0 ? reply.length() : end).split("\\" + DynPsConstants.FIELD_DELIMITER)) {
			int eq = field.indexOf(DynPsConstants.FIELD_TAG_VALUE_DELIMITER);
			// Skips pieces with no tag-value delimiter or with an empty tag; if a tag repeats, the
			// later value wins.
			if (eq > 0) {
				fields.put(field.substring(0, eq).trim(), field.substring(eq + 1));
			}
		}
		String sid = fields.get(DynPsConstants.FIELD_SESSION_ID);
		PscanTransporterImpl transporter = sid == null ? null : bySid.get(sid);
		DynPsSubscriptionITF subscription = transporter == null ? null : transporter.subscriptions.get(sid);
		// A reply whose session id is unknown, or whose transporter no longer holds that
		// subscription, is refused without calling any observer.
		if (subscription == null) {
			return false;
		}
		String cmd = fields.get(DynPsConstants.COMMAND_TAG);
		if (DynPsConstants.COMMAND_REJECT.equals(cmd)) {
			ContractID conid = new ContractID(Integer.parseInt(fields.get(DynPsConstants.FIELD_OPTION_COIND).trim()));
			for (PscanTransporterObserverITF observer : transporter.observers) {
				observer.onTPSRejected(subscription.getType(), sid, conid, fields.get(DynPsConstants.FIELD_REASON));
			}
		} else if (DynPsConstants.CLOSING_VOL_REQUEST_CMD.equals(cmd)) {
			Map<ContractID, Double> vols = new HashMap<ContractID, Double>();
			for (String item : fields.get(DynPsConstants.FIELD_VOL).split(DynPsConstants.FIELD_OPTION_COIND_DELIMITER)) {
				String[] pair = item.split(DynPsConstants.FIELD_OPTION_VOLATILITY_DELIMITER);
				vols.put(new ContractID(Integer.parseInt(pair[0].trim())), Double.valueOf(pair[1]));
			}
			for (PscanTransporterObserverITF observer : transporter.observers) {
				observer.onClosingVolReady(subscription.getType(), vols);
			}
		} else if (DynPsConstants.COMMAND_PUBLISH.equals(cmd)) {
			// The XML is taken from the first '<' in the reply, which comes after the header.
			List<TheoreticalPriceSet> sets = parsePriceSets(reply.substring(reply.indexOf('<')), subscription.getType());
			for (PscanTransporterObserverITF observer : transporter.observers) {
				observer.onTPSReady(subscription.getType(), sid, sets);
			}
		} else {
			// An unknown command returns false and leaves the sequence number unchanged.
			return false;
		}
		// The sequence number is kept only after a reply was handled; replies without one leave it
		// as it was.
		String sequence = fields.get(DynPsConstants.FIELD_SEQUENCE);
		if (sequence != null) {
			transporter.lastSequence = sequence;
		}
		return true;
	}

	/** The price sets of a PUBLISH reply's XML. */
	static List<TheoreticalPriceSet> parsePriceSets(String xml, PscanTransporterITF.PscanServerType serverType) {
		List<TheoreticalPriceSet> sets = new ArrayList<TheoreticalPriceSet>();
		try {
			// Wraps the payload in one root element so that several sibling TPS elements parse as
			// a single document.
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader("<R>" + xml + "</R>"))).getDocumentElement();
			NodeList tpsList = root.getElementsByTagName(DynPsConstants.XML_TAG_TPS);
			for (int i = 0; i < tpsList.getLength(); i++) {
				Element tps = (Element) tpsList.item(i);
				ContractID conid = new ContractID(Integer.parseInt(tps.getAttribute(DynPsConstants.XML_TPS_ATTRIB_CONID)));
				String ucid = tps.getAttribute(DynPsConstants.XML_TPS_ATTRIB_UNDERLYING_CONID);
				Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
				// Stays Double.MAX_VALUE when every scan is empty; otherwise it becomes the
				// midpoint of the last non-empty scan.
				double mid = Double.MAX_VALUE;
				for (Node n = tps.getFirstChild(); n != null; n = n.getNextSibling()) {
					PriceScanIf.PriceScanType type = n instanceof Element ? typeOf(n.getNodeName()) : null;
					// Text nodes and elements whose tag matches no scan type are skipped.
					if (type == null) {
						continue;
					}
					PriceScan scan = new PriceScan(type);
					NodeList points = ((Element) n).getElementsByTagName(DynPsConstants.XML_TAG_PP);
					for (int j = 0; j < points.getLength(); j++) {
						Element pp = (Element) points.item(j);
						scan.addPricePoint(Double.parseDouble(pp.getAttribute(DynPsConstants.XML_PP_ATTRIB_UP)), Double.parseDouble(pp.getAttribute(DynPsConstants.XML_PP_ATTRIB_IP)));
					}
					PriceScan.correctUnderlyingOrder(scan);
					scans.put(type, scan);
					mid = scan.isEmpty() ? mid : scan.getMidX();
				}
				// An empty underlying id makes the contract its own underlying.
				TheoreticalPriceSet set = new TheoreticalPriceSet(conid, ucid.length() == 0 ? conid : new ContractID(Integer.parseInt(ucid)), mid, scans);
				set.basePriceType(serverType.getBasePriceType());
				sets.add(set);
			}
		} catch (Exception e) {
			// Any parse failure is logged, and the sets completed before the failure are still
			// returned.
			LogWriter.Error(PscanTransporterImpl.class, "Bad price sets", e);
		}
		return sets;
	}

	private static PriceScanIf.PriceScanType typeOf(String tag) {
		for (PriceScanIf.PriceScanType type : PriceScanIf.PriceScanType.values()) {
			if (tag.equals(type.getXmlTag())) {
				return type;
			}
		}
		// No scan type has this XML tag.
		return null;
	}

	@Override
	public String toString() {
		return "PscanTransporter[" + host + ":" + port + "]";
	}
}
