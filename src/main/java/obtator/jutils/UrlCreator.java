package obtator.jutils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import obtator.belvalio.UserSettings;
import obtator.jconnection.ConnectionSettings;
import obtator.trader.common.url.ServerRegistry;

/**
 * Builds the endpoints of a web link: the link's own server and, by the token, its hot backup
 * sites (the HotBackup/Sites setting, hosts parted by ';') or the selected region's server.
 */
public final class UrlCreator {
	private UrlCreator() {
	}

	public enum CheckHbSitesToken {
		CHECK_HB_SITES, CLOUD_FALLBACK_TO_REGION, DO_NOT_CHECK_HB_SITES;

		/** A link that is not a web address has no backup sites to check. */
		public CheckHbSitesToken hbTokenForCloudEndpoints(String link) {
			return HotBackupUrl.isHttpOrHttpsUrl(link) ? this : DO_NOT_CHECK_HB_SITES;
		}

		/** The link's endpoint first, then its backups, each with the link's path. */
		public List<ConnectionSettings> makeHbList(String link) {
			List<ConnectionSettings> list = new ArrayList<ConnectionSettings>();
			URL url;
			try {
				url = new URL(link);
			} catch (MalformedURLException e) {
				AppLog.logException("Bad link " + link, e);
				return list;
			}
			list.add(endpoint(url, url.getHost()));
			switch (CheckHbSitesOrdinals.ordinalMap[ordinal()]) {
			case 1:
				for (String host : UserSettings.getValue("HotBackup", "Sites", "").split(";")) {
					if (host.trim().length() > 0 && !host.trim().equalsIgnoreCase(url.getHost())) {
						list.add(endpoint(url, host.trim()));
					}
				}
				break;
			case 2:
				String region = ServerRegistry.getInstance().getSelectedRegion().getHost();
				if (!region.equalsIgnoreCase(url.getHost())) {
					list.add(endpoint(url, region));
				}
				break;
			default:
				break;
			}
			return list;
		}

		private static ConnectionSettings endpoint(URL url, String host) {
			boolean ssl = "https".equals(url.getProtocol());
			ConnectionSettings endpoint = new ConnectionSettings(host, url.getPort() > 0 ? url.getPort() : url.getDefaultPort());
			endpoint.setSsl(ssl);
			endpoint.setPath(url.getFile());
			return endpoint;
		}
	}
}
