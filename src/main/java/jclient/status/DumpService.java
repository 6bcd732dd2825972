/*
 * Writes a diagnostic dump of the running client to the log, filtered by category. dump() builds
 * one DumpService for a chosen category set, writes a header line, then walks the sections in a
 * fixed order. Before each group of sections it sets the shared category field, and the dumped
 * components can ask accepts() whether that group was requested. The static StatusPanel.suspended
 * flag changes which sections run, UI sections run only when the client is not headless, and the
 * run can end with a note pointing to the client or the default log file.
 */
package jclient.status;

import feature.clearing.diagnostics.ClearingDiagnostics;
import feature.diagnostics.DumpCategory;
import feature.diagnostics.state.StateCollector;
import feature.rss.RssManager;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;
import jclient.CustomTable;

import ixnorel.Extension;

import pelbetec.selection.SelectionUtils;

import jibtypes.TypeInfo;
import jibtypes.TypeRegistry;

import jplugin.PluginManager;

import jutils.ChartUtils;
import jutils.health.HealthDump;

import trader.common.data.DumpableService;
import trader.exercise.ExerciseManager;
import trader.workspace.predefined.PredefinedWorkspaces;

import iserver.ServerSession;
import obtator.jutils.CollectionUtils;
import obtator.jutils.DumpRegistry;
import obtator.jutils.DumpSink;
import obtator.jutils.thread.ThreadMonitor;

/** Writes diagnostic dumps of the application state. */
public class DumpService implements DumpSink
{
   // attributes
   private final AppContext app;

   /**
    * The categories requested for this dump; an empty set lets only uncategorized output through,
    * which gives the abbreviated dump.
    */
   private final EnumSet<DumpCategory> categories;

   /** Restricts input to a certain category. */
   private DumpCategory category;

   /** Tells whether the current category is one of the dumped categories. */
   @Override
   public boolean accepts()
   {
      // A null category marks a section that belongs to no group and passes whenever the panel is
      // not suspended; otherwise the set decides, e.g. with {ORDERS} selected, DATA gives false
      // and ORDERS gives true. EnumSet.contains(null) gives false, so while suspended an
      // uncategorized section is rejected.
      if (!StatusPanel.suspended) { if ( category == null) return true; }
      return categories.contains( category);
   }

   /**
    * The group stays in force until the next call, so the order of calls in dumpSections decides
    * which group each section is checked against.
    */
   private void setCategory(DumpCategory value)
   {
      category = value;
   }

   /** Creates a dump service for the given context and categories. */
   private DumpService(
      AppContext value,
      EnumSet<DumpCategory> catSet)
   {
      app = value;
      categories = catSet;
   }

   /**
    * Dumps every category and writes the closing note.
    */
   public static void dumpDefault()
   {
      dump( true, null);
   }

   /** Does the actual dump work. */
   public static void dump(
      boolean showInLog,
      EnumSet<DumpCategory> catSet)
   {
      // Whatever the suspended flag, a null set is replaced by every category, so only an explicit
      // empty set yields the abbreviated dump.
      boolean suspended = StatusPanel.suspended;
      if ( !suspended || catSet == null)
      {
         if ( catSet == null) catSet = EnumSet.allOf( DumpCategory.class);
      }
      EnumSet<DumpCategory> catSet2 = catSet;
      AppContext app = AppContext.instance();
      boolean headless = app.isHeadless();
      ChartUtils.log( "Starting dump");
      DumpService service = new DumpService( app, catSet2);
      service.write( catSet2.isEmpty()
         ? "Dumping abbreviated information only"
         : "Dumping full information for: " + catSet2);
      service.dumpSections( service);
      // attach decides whether the closing note is written, and the block below decides where it
      // goes. When not suspended the note is written only if showInLog is true; when suspended it
      // is always written.
      boolean attach = headless;
      if ( !suspended)
      {
         if ( !headless)
         {
            service.dumpTradingSections( service);
         }
         attach = showInLog;
      }
      if ( suspended || attach)
      {
         // if in headless mode dont have a client
         // so point to the default log file
         attach = headless;
         ChartUtils.logTo(
            attach ? AppContext.getDefaultLogFile() : app.getClient(),
            "Diagnostics have been written to the log file");
      }
   }

   /** Dumps the product types info for given {@link Article}. */
   public static void dumpProductTypes(Article data)
   {
      // Logs the product and, for each of its exchanges, the type info the registry holds for that
      // product, exchange and type code; an empty exchange list logs only the product line.
      boolean suspended = StatusPanel.suspended;
      List<String> exchanges = data.getExchanges();
      ChartUtils.log( "product [" + data.getProduct() + "]");
      if ( !CollectionUtils.isEmpty( exchanges))
      {
         TypeRegistry registry =  AppContext.instance().getProductTypes();
         for ( String exchange : exchanges)
         {
            TypeInfo types = registry.lookup(
               data.getProduct(), exchange,
               data.getTypeCode());
            ChartUtils.log( "exchange [" + exchange + "] types [" + types + "]");
            // While suspended, only the first exchange is looked up.
            if ( !suspended) continue;
            break;
         }
      }
   }

   private void dumpSections( DumpService service)
   {
      boolean suspended = StatusPanel.suspended;
      // System properties go out untagged, so they also appear in an abbreviated dump when not
      // suspended.
      service.setCategory( null);
      dumpSystemProperties( service);
      DumpRegistry.instance().register( service);

      service.setCategory( DumpCategory.DATA);
      app.getServices().getRegistry()
         .register( "BatchRequests", service);
      app.getDataFeeds()
         .dump( service);
      app.getSessions()
         .dump( service);

      service.setCategory( DumpCategory.ORDERS);
      app.getOrders()
         .dump( service);

      service.setCategory( DumpCategory.DATA);
      app.getMarketData()
         .dump( service);

      service.setCategory( null);
      Extension ext = app.getExtension();
      if ( !suspended)
      {
         if ( ext != null)
         {
            ext.dump( service);
         }
         service.setCategory( DumpCategory.DATA);
         app.getAccounts()
            .dump( service);
         app.getPositions()
            .dump( service);
         app.getServices().getSnapshots()
            .dump( service);
         app.getServices().getWatchers()
            .dump( service);

         service.setCategory( DumpCategory.ORDERS);
         app.getProductTypes()
            .dump( service);
         app.getBalances()
            .dump( service);

         service.setCategory( DumpCategory.DATA);
      }
      // A null result from getService passes the cast and only skips the XML query section.
      DumpableService xmlQuery = (DumpableService)
         AppContext.instance().getServices()
            .getService( "XMLQuery");
      if ( !suspended)
      {
         if ( xmlQuery != null)
         {
            xmlQuery.dump( service);
         }
         app.getPortfolio()
            .dump( service);

         service.setCategory( DumpCategory.TRADES);
         app.getTrades()
            .dump( service);
      }
      // When not suspended the category is still TRADES here, so alerts and, below, trade history
      // are dumped only if trades were requested.
      boolean accepted = service.accepts();
      if ( !suspended)
      {
         if ( accepted)
         {
            if ( app.getServices().getAlerts() != null)
            {
               app.getServices().getAlerts()
                  .dump( service);
            }
         }
         accepted = service.accepts();
      }
      if ( !suspended)
      {
         if ( accepted)
         {
            boolean persist = app.getSession().isReady();
            if ( persist)
            {
               app.getServices().getTradeHistory()
                  .dump( service);
            }
         }
         // Health data goes out untagged; accepted is then reused to hold the server connection
         // state for the thread dump check.
         service.setCategory( null);
         HealthDump.dump( service);
         accepted = ServerSession.instance().isConnected();
      }
      // the thread dump is only taken while disconnected
      if ( !accepted)
      {
         ThreadMonitor.instance().dump( service);
      }
      StateCollector.instance().dump( service);
   }

   private static void dumpSystemProperties(DumpSink service)
   {
      // A copy is filtered, so removing the restart entry leaves the live system properties
      // unchanged.
      Map<Object,Object> systemProperties = new HashMap<Object,Object>( System.getProperties());
      systemProperties.remove( "restart");
      CollectionUtils.dumpMap(
         systemProperties, "System properties", service);
   }

   /**
    * Runs from dump() only when not suspended and not headless, writing UI and trading state
    * through the same service, so the same category rules apply.
    */
   private void dumpTradingSections( DumpService service)
   {
      boolean suspended = StatusPanel.suspended;
      service.setCategory( DumpCategory.DATA);
      app.getPanelSet().getPanels()
         .dump( service);
      RssManager rss = app.getServices().getRss();
      // write() does not consult accepts(), so the RSS debug state is written whatever categories
      // were chosen, while the contract state below needs DATA.
      service.write( rss.getDebugState());
      boolean contract = service.accepts();
      if ( !suspended)
      {
         if ( contract)
         {
            service.write( rss.getContractDebugState());
         }
         app.getProducts()
            .dump( service);
         app.getCharts()
            .dump( service);
         app.getAlertHandler()
            .dump( service);
         app.getConfig().getUiSettings().getLayouts()
            .dump( service);
      }
      ExerciseManager writer = (ExerciseManager) app.getServices()
         .getService( "OptionExerciseMgr");
      if ( !suspended)
      {
         if ( writer != null)
         {
            writer.dump( service);
         }
         service.setCategory( null);
         app.getTradeBook().reload();
         PredefinedWorkspaces.instance().dump( service);
         PluginManager.getInstance().printInfo( service);
         service.setCategory( null);
      }

      CustomTable primeTable = app.getTableHost().getPrimaryTable();
      if ( !suspended)
      {
         // Without a primary table there is no selection to analyse, so the clearing diagnostics
         // are skipped.
         if ( primeTable == null) return;
      }
      ClearingDiagnostics.dump( SelectionUtils.uponRequest( primeTable), service, false);
   }

   /**
    * Writes a line of the dump.
    * @param line the line to write
    */
   @Override
   public void write( String line)
   {
      logSink.write( line);
   }
}
