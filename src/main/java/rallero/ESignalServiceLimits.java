/*
 * Turns eSignal permission lists into enabled and disabled services and a concurrent symbol limit.
 * indexServicesByKey must run first to fill the pending map by use key. Each applyPermissions call
 * moves the reported keys to the enabled map and derives the limit from the SC1 to SC4 flags. Once
 * a call passes moveOn, services still pending are disabled and threads waiting on this object are
 * woken.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rallero.esignal.EsignalQuoteReceiver;

import jutils.ChartUtils;

/**
 * Processes eSignal account permissions and interprets them in terms of
 * concurrent request limitations.
 */
public class ESignalServiceLimits
{
  private static final String SC1_KEY = "SC1";

  private static final String SC2_KEY = "SC2";

  private static final String SC3_KEY = "SC3";

  private static final String SC4_KEY = "SC4";

  private static final String DISABLED_TEXT = "disabled";

  private static final String ENABLED_TEXT = "enabled";

  // Symbol limits indexed by the permission bits SC1 = 8, SC2 = 4, SC3 = 2, SC4 = 1
  private static final int[] LIMIT_STEPS = { 0, 25, 50, 75, 100, 125, 150, 175, 200, 300, 400, 500, 600, 700, 800, 1000 };

  /**
   * Set only under this object's monitor, right before notifyAll.
   */
  private boolean permissionsReady = false;

  /**
   * Maps a use key to the sub-services that no permission list has named yet; entries leave it as
   * applyPermissions enables them.
   */
  private Map<String, List<Service>> pendingServices = new HashMap<String, List<Service>>();

  /**
   * Holds the reported use keys; a key reported with no indexed services maps to null and is
   * skipped by the status report.
   */
  private Map<String, List<Service>> enabledServices = new HashMap<String, List<Service>>();

  private int symbolLimit;

  /**
   * Kept from the TICK call so that a later empty HISTORY list can reuse it.
   */
  private List<String> tickSymbols;

  public boolean isPermissionsReady()
  {
    return permissionsReady;
  }

  public int getSymbolLimit()
  {
    return symbolLimit;
  }

  /**
   * Adds the sub-services of the specified services to the pending map keyed
   * by their use key.
   */
  public void indexServicesByKey(ArServices arServices)
  {
    for (Service s : arServices)
    {
      for (Service srv : s.getSubServices())
      {
        String key = srv.getUseKey();
        List<Service> services = pendingServices.get(key);

        if (services == null)
        {
          services = new ArrayList<Service>();
          pendingServices.put(key, services);
        }

        services.add(srv);
      }
    }

  }

  /**
   * Processes account permissions reported for the given service type.
   */
  public void applyPermissions(EsignalQuoteReceiver.ServiceType stype, List<String> symops, boolean moveOn)
  {
    if (ActivityMonitorModel.isPermissionsDebug())
    {
      ChartUtils.trace("Process eSignal account permissions for " + stype + " count="
          + symops.size());
    }

    if (stype == EsignalQuoteReceiver.ServiceType.TICK)
    {
      tickSymbols = symops;
    }
    else if (stype == EsignalQuoteReceiver.ServiceType.HISTORY && symops.size() == 0 && tickSymbols != null)
    {
      // This works only if the TICK list was applied earlier; otherwise the empty history list
      // stays and enables nothing.
      symops = tickSymbols;
      if (ActivityMonitorModel.isPermissionsDebug())
      {
        ChartUtils.trace("No History profile reported. Tick profile is applied instead");
      }
    }

    int limitIdx = 0;

    for (String symop : symops)
    {
      if (ActivityMonitorModel.isPermissionsDebug())
      {
        ChartUtils.trace(symop);
      }

      // Flags are tested on the raw symop text, before it is rewritten into a use key below.
      if (symop.equals(SC1_KEY))
      {
        limitIdx |= 8;
      }
      else if (symop.equals(SC2_KEY))
      {
        limitIdx |= 4;
      }
      else if (symop.equals(SC3_KEY))
      {
        limitIdx |= 2;
      }
      else if (symop.equals(SC4_KEY))
      {
        limitIdx |= 1;
      }

      symop = Service.toUseKey(symop, stype);

      // The key leaves pending so its services are not disabled later.
      List<Service> remaining = pendingServices.remove(symop);
      if (remaining != null)
      {
        enabledServices.put(symop, remaining);
        if (ActivityMonitorModel.isPermissionsDebug())
        {
          for (Service s : remaining)
          {
            ChartUtils.trace(" - enabled: " + s);
          }
        }
      }
      else
      {
        enabledServices.put(symop, null);
      }
    }

    // Each flag is one bit: SC1 and SC3 give 8|2 = 10, so the limit is LIMIT_STEPS[10] = 400, and
    // all four flags give 15 and a limit of 1000. With no flag, the previous limit is kept.
    if (limitIdx != 0)
    {
      symbolLimit = LIMIT_STEPS[limitIdx];

      if (ActivityMonitorModel.isPermissionsDebug())
        ChartUtils.trace("eSignal Data Manager symbol limit: " + symbolLimit);
    }

    // Dump remaining services as disabled.
    if (ActivityMonitorModel.isPermissionsDebug())
    {
      for (Map.Entry<String, List<Service>> services : pendingServices.entrySet())
      {
        for (Service s : services.getValue())
        {
          ChartUtils.trace(" - disabled: " + s);
        }
      }
    }

    // Apply disabled status to the services left without permission
    boolean signalReady = moveOn;
    if (signalReady)
    {
      // At this point pending holds only keys that no call has reported, so only those services
      // are disabled.
      ESettings.getInstance().getServiceSettings().disableServices(pendingServices);
      // Setting the flag and calling notifyAll share the monitor, so a thread waiting on this
      // object sees the flag once it is woken.
      synchronized (this)
      {
        permissionsReady = true;
        notifyAll();
      }
    }
  }

  public Map<String, List<String>> buildStatusReport()
  {
    Map<String, List<String>> res = new HashMap<String, List<String>>();

    List<String> texts = null;

    {
      // Enabled entries are listed first, then the iterator is switched to the pending map, so a
      // key found in both maps ends with its disabled list.
      Iterator<Map.Entry<String, List<Service>>> ze = enabledServices.entrySet().iterator();
      Map.Entry<String, List<Service>> s = null;
      List<Service> ss = null;
      while (true)
      {
        if (ze.hasNext())
        {
          s = ze.next();
          ss = s.getValue();
          if (ss != null)
          {
            texts = new ArrayList<String>(ss.size());
            res.put(s.getKey(), texts);

            for (Service s4 : s.getValue())
            {
              texts.add(s4.getName() + " " + ENABLED_TEXT);
            }
          }
          continue;
        }
        ze = pendingServices.entrySet().iterator();
        s = null;
        ss = null;
        break;
      }

      while (true)
      {
        if (ze.hasNext())
        {
          s = ze.next();
          ss = s.getValue();
          if (ss != null)
          {
            texts = new ArrayList<String>(ss.size());
            res.put(s.getKey(), texts);

            for (Service s4 : s.getValue())
            {
              texts.add(s4.getName() + " " + DISABLED_TEXT);
            }
          }
          continue;
        }
        break;
      }
    }

    return res;
  }
}
