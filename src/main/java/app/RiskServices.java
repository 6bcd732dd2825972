/*
 * Holds the risk session's services in a SingletonServices registry, each produced by a supplier
 * registered in the constructor. The session state moves from INIT to RUNNING in start and from
 * RUNNING through STOPPING back to INIT in stop. Each transition uses compareAndSet, so only one
 * caller wins it. Every getter goes through getService, which returns null unless the state is
 * RUNNING. current picks the server context's instance in server mode, and the holder's default
 * otherwise.
 */
package app;

import com.ib.jolt.JoltVersion;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.SingletonServices;
import com.ib.nia.NiaVersion;

import app.dependency.ContractDependencies;
import app.dependency.MarkTpsNode;
import app.dependency.PrimaryUndNode;
import app.dependency.TpsChainNode;
import ia.ref.BetaSupport;
import ia.ref.RefCache;
import ia.jalvatra.DirectoryHandler;
import ia.jalvatra.JalvaTra;
import ia.var.VarInfo;
import var.VolatilityCache;

import iserver.ServerContext;

import java.util.concurrent.atomic.AtomicReference;

import jutils.ChartUtils;

import nia.NiaService;

import optionmodel.OptionModel;

import calvarel.Directory;

import riskrtp.RiskTransporter;

import var.TheoreticalPriceCache;
import var.VarBook;

/** RiskServices */
public class RiskServices {
    
    /**
     * Maps each service class to its supplier; stop resets it.
     */
    private final SingletonServices services = new SingletonServices();
    
    /** state of the session */
    private final AtomicReference<IASession.State> state = new AtomicReference<IASession.State>( IASession.State.INIT );
    
    static {
        // Runs once when the class is initialised, before any instance exists. It installs the log
        // adapter first, then logs the build details of both libraries.
        nia.BasicLogAdapter.install();
        ChartUtils.log( "Jolt Build " + JoltVersion.getVersion() + "; " + JoltVersion.getBuildTime() );
        ChartUtils.log( "Nia Build " + NiaVersion.getVersion() + "; " + NiaVersion.getBuildTime() );
    }
    
    /**
     * Returns the Risk services of the server context if it has them, else the default ones.
     *
     * @return risk services
     */
    public static RiskServices current() {
        // Decided on every call, so a change of server mode affects later calls.
        if ( ServerContext.getInstance().isServerMode() ) {
            return ServerContext.getInstance().getRiskServices();
        } else {
            return RiskServicesHolder.getInstance();
        }
    }

    /**
     * Construct the services provider
     */
    public RiskServices() {
        // Only registers suppliers. The state stays INIT, so every getter returns null until start
        // succeeds.
        registerSuppliers();
    }
    
    /**
     * Tests if an instance of the specified service has been registered with this object.
     *
     * @param clazz the service
     *
     * @return true if an instance has been registered with this object
     */
    public boolean hasService( Class<? extends Destroyable> clazz ) {
        // Asks the registry directly, whatever the session state, unlike the getters.
        return services.hasInstance( clazz );
    }
    
    /**
     * Returns state of session
     *
     * @return true if running
     */
    public boolean isRunning() {
        // A STOPPING session counts as not running.
        return state.get() == IASession.State.RUNNING;
    }

    /**
     * Like every getter below, this returns null outside the RUNNING state.
     */
    public PortfolioService getPortfolioService() {
        return getService( PortfolioService.class );
    }
    
    public ContractDependencies getDependencyHub() {
        return getService( ContractDependencies.class );
    }
    
    public TpsChainNode getDependencyFactory() {
        return getService(TpsChainNode.class );
    }
    
    public MarkTpsNode getDependencyGateway() {
        return getService(  MarkTpsNode.class );
    }
    /**
     * Returns the VolatilityCache service.
     */
    public VolatilityCache getVarAnalysis() {
        return getService( VolatilityCache.class );
    }
    
    public VarInfo getVarInfo() {
        return getService( VarInfo.class );
    }
    
    public PrimaryUndNode getDependencyEngine() {
        return getService( PrimaryUndNode.class );
    }
    
    public RiskWorkbench getWorkbench() {
        return getService( RiskWorkbench.class );
    }

    public RiskRequestClient ondemandRiskServiceMgr() {
        return getService( RiskRequestClient.class );
    }

    public RefCache getRefCache() {
        return getService( RefCache.class );
    }
    public BetaSupport getRefManager() {
        return getService( BetaSupport.class );
    }
    
    /**
     * Returns the TheoreticalPriceCache service.
     */
    public TheoreticalPriceCache getVarSettings() {
        return getService( TheoreticalPriceCache.class );
    }
    
    public JalvaTra getJalvaTra() {
        return getService( JalvaTra.class );
    }
    public RiskTransporter getRiskTransporter() {
        return getService(RiskTransporter.class );
    }
    public ManagerSupplier getRegistry() {
        return getService(ManagerSupplier.class );
    }
    public RiskEventFeed getEventFeed() {
        return getService( RiskEventFeed.class );
    }
    public VarBook getVarBook() {
        return getService( VarBook.class );
    }
    public NiaService getNiaGateway() {
        return getService( NiaService.class);
    }
    public OptionModel getOptionModel() {
        return getService( OptionModel.class );
    }
    
    /**
     * Starts the session; does nothing if it is already running
     */
    public void start() {
        // Succeeds only from INIT. A second start, or a start while stopping, only logs and
        // returns.
        if ( !state.compareAndSet( IASession.State.INIT, IASession.State.RUNNING ) ) {
            ChartUtils.log( "Cannot start IA session: already running" );
            return;
        }

        ChartUtils.log( "Starting IA session" );
        Directory.getInstance().startDirectory( new DirectoryHandler() );
        com.ib.nia.control.ControlContext.getInstance().start();
        // The state is already RUNNING here, so getNiaGateway returns the supplied service rather
        // than null.
        com.ib.nia.model.AppModel.getInstance().setTwsConnection( getNiaGateway() );
    }
    
    /**
     * Stops the session; does nothing if it is not running
     */
    public void stop() {
        // Only a RUNNING session can stop. Once STOPPING is set, the getters return null while
        // teardown runs.
        if ( !state.compareAndSet( IASession.State.RUNNING, IASession.State.STOPPING ) ) {
            ChartUtils.log( "Cannot stop IA session: not running" );
            return;
        }

        ChartUtils.log( "Stopping IA session" );
        // The app model's connection is cleared before the registry reset, so the app model no
        // longer refers to a service from the registry being reset.
        com.ib.nia.model.AppModel.getInstance().setTwsConnection( null );
        services.reset();
        Directory.getInstance().stopDirectory();
        // Returning to INIT lets start run again later.
        state.compareAndSet( IASession.State.STOPPING, IASession.State.INIT );
    }

    private <T extends Destroyable> T getService( Class<T> clazz ) {
        // The state is read once per call, at the moment of the request.
        if ( state.get() == IASession.State.RUNNING ) {
            // only issue services while the session is running
            return services.getService( clazz );
        } else {
            return null;
        }
    }

    private void registerSuppliers() {
        
        // Each service class gets one supplier built with this object. RiskTransporter is the
        // exception: it uses its shared SINGLETON supplier.
        services.addSupplier( PortfolioService.class,new PortfolioServiceSupplier(this));
        services.addSupplier( RiskWorkbench.class,new WorkbenchSupplier(this));
        services.addSupplier(ContractDependencies.class, new ContractDependenciesSupplier(this));    
        services.addSupplier( VarInfo.class, new VarInfoSupplier(this) );
        services.addSupplier( RiskRequestClient.class, new RiskRequestClientSupplier(this) );
        services.addSupplier( VarBook.class,new VarBookSupplier(this));
        services.addSupplier( RiskTransporter.class, RiskTransporter.SINGLETON );
        services.addSupplier( VolatilityCache.class, new VarAnalysisSupplier(this));
        services.addSupplier(TheoreticalPriceCache.class, new TheoreticalPriceCacheSupplier(this));    
        services.addSupplier(TpsChainNode.class, new TpsChainNodeSupplier(this));    
        services.addSupplier(MarkTpsNode.class, new MarkTpsNodeSupplier(this));    
        services.addSupplier( PrimaryUndNode.class,new PrimaryUndNodeSupplier(this));    
        services.addSupplier( RefCache.class, new RefCacheSupplier(this));    
        services.addSupplier( BetaSupport.class, new BetaSupportSupplier(this));    
        services.addSupplier( NiaService.class, new NiaServiceSupplier(this));
        services.addSupplier( JalvaTra.class, new JalvaTraSupplier(this));
        services.addSupplier( OptionModel.class, new OptionModelSupplier(this));
        services.addSupplier( ManagerSupplier.class, new ServicesSupplier(this));
        services.addSupplier(RiskEventFeed.class, new EventFeedSupplier(this));
    }
}
