package nia;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Destroyable;
import com.ib.nia.env.TwsConnection;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.DividendSource;
import feature.dividends.DividendData;
import feature.dividends.DividendSchedule;

import feature.lh.LiquidHours;

import ia.ref.VolatilityResolver;

import jclient.AppContext;
import jclient.Article;
import jutils.ChartUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dependency.ContractDependencies;

/**
 * The analytics engine's gateway of a risk session: it resolves its contracts through the
 * session's contract dependencies and keeps the dividend schedules and their handlers by contract
 * until the session stops. It is the engine's connection to the program: a contract the engine
 * asks for is resolved and stored for it, an index with its futures.
 */
public class NiaService implements Destroyable, TwsConnection {

	private final ContractDependencies dependencies;
	private final Map<ContractID, Object> dividendSchedules = new ConcurrentHashMap<ContractID, Object>();
	private final Map<ContractID, Object> dividendHandlers = new ConcurrentHashMap<ContractID, Object>();
	private final ContractStore contractStore = new ContractStore();
	private final Map<ContractID, LiquidHours> liquidHours = new ConcurrentHashMap<ContractID, LiquidHours>();
	private final Map<ContractID, Article> dividendUnderlyings = new ConcurrentHashMap<ContractID, Article>();
	private final Map<ContractID, DividendSchedule> engineDividends = new ConcurrentHashMap<ContractID, DividendSchedule>();
	private final Map<ContractID, FopUnderlyingHandler> contractRequests = new ConcurrentHashMap<ContractID, FopUnderlyingHandler>();

	private final VolatilityResolver volatilityResolver;

	public NiaService(ContractDependencies dependencies) {
		this.dependencies = dependencies;
		this.volatilityResolver = new VolatilityResolver(dependencies);
	}

	/** Resolves the contracts whose volatility category an underlying waits for. */
	VolatilityResolver getVolatilityResolver() {
		return volatilityResolver;
	}

	static ContractDependencies getDependencies(NiaService service) {
		return service.dependencies;
	}

	static Map<ContractID, Object> getDividendSchedules(NiaService service) {
		return service.dividendSchedules;
	}

	static Map<ContractID, Object> getDividendHandlers(NiaService service) {
		return service.dividendHandlers;
	}

	static ContractStore getContractStore(NiaService service) {
		return service.contractStore;
	}

	/**
	 * An underlying whose chain is known: its contract is stored for the engine, below the stored
	 * contract of its own underlying when there is one.
	 */
	static void onUnderlyingReady(NiaService service, Article underlying) {
		AppContext.getInstance().getMarketData().getLiquidHours().request(underlying, new LiquidHoursCallback(service, underlying));
		if (jfix.SecType.IND.equals(underlying.getSecType())) {
			ContractID conid = new ContractID(underlying.getConid());
			IndexContract index = new IndexContract(conid, underlying.getDescription(), false);
			service.contractStore.add(index);
			new IndexContractLoader(service, index, conid).run();
			return;
		}
		Contract parent = service.contractStore.get(new ContractID(underlying.getUnderlyingConid()));
		service.contractStore.add(new Contract(new ContractID(underlying.getConid()), underlying.getDescription(),
				toAssetType(underlying), parent));
	}

	/** Keeps the liquid hours of the underlying; null hours (the query failed) drop those kept. */
	void onLiquidHours(Article underlying, LiquidHours hours) {
		ContractID conid = new ContractID(underlying.getConid());
		if (hours == null) {
			liquidHours.remove(conid);
		} else {
			liquidHours.put(conid, hours);
		}
	}

	/** A schedule of the underlying's dividends: the engine values its contracts with it from now on. */
	void processDividendSchedule(DividendSchedule schedule, Article underlying, DividendSource source) {
		ChartUtils.log("NIA: dividends of " + underlying.getConid() + " from " + source);
		engineDividends.put(new ContractID(underlying.getConid()), schedule);
	}

	/**
	 * A dividend event (an announced payment) changed the underlying's schedule: the engine takes
	 * the new schedule, and the contract is recorded as depending on the underlying's dividends.
	 */
	void processDividendEvent(DividendData data, Article underlying, ContractID contractId) {
		processDividendSchedule(data.getSchedule(), underlying, DividendSource.SCHEDULE);
		recordDividend(this, contractId, underlying);
	}

	/** Records the stock whose dividends the contract's prices depend on. */
	static void recordDividend(NiaService service, ContractID contractId, Article stock) {
		service.dividendUnderlyings.put(contractId, stock);
	}

	/**
	 * The stored future contract of the article, keeping its liquid hours; null when the article
	 * is not a future of a stored index.
	 */
	static Contract resolveFuture(NiaService service, Article future, LiquidHours hours) {
		if (future == null) {
			return null;
		}
		Contract contract = service.contractStore.get(new ContractID(future.getConid()));
		if (contract == null || contract.getAssetType() != Contract.AssetType.FUT) {
			return null;
		}
		service.onLiquidHours(future, hours);
		return contract;
	}

	private static Contract.AssetType toAssetType(Article article) {
		String code = article.getSecType() == null ? null : article.getSecType().getCode();
		for (Contract.AssetType type : Contract.AssetType.values()) {
			if (type.name().equals(code)) {
				return type;
			}
		}
		return Contract.AssetType.UNKNOWN;
	}

	/** Resolves the contract through the session's dependencies; onUnderlyingReady stores it. */
	public void requestContract(ContractID conid) {
		FopUnderlyingHandler handler = new FopUnderlyingHandler(this, conid);
		if (contractRequests.putIfAbsent(conid, handler) == null) {
			dependencies.addListener(conid, handler);
		}
	}

	public void releaseContract(ContractID conid) {
		FopUnderlyingHandler handler = contractRequests.remove(conid);
		if (handler != null) {
			dependencies.release(conid, handler);
		}
		contractStore.remove(conid);
	}

	/** The program has no volatility feed for the engine; the request is logged. */
	public void requestVolatilityData(ContractID conid, Channel channel) {
		ChartUtils.log("NIA: no volatility data for " + conid);
	}

	public void releaseVolatilityData(ContractID conid, Channel channel) {
	}

	public void requestVolCurve(Expiry expiration, Channel channel) {
		ChartUtils.log("NIA: no volatility curve for " + expiration);
	}

	public void requestVolCalc(ContractID conid, Channel channel) {
		ChartUtils.log("NIA: no volatility calculation for " + conid);
	}

	public void requestAtmVolCalc(ContractID conid) {
		ChartUtils.log("NIA: no ATM volatility calculation for " + conid);
	}

	public void destroy() {
		for (Map.Entry<ContractID, FopUnderlyingHandler> request : contractRequests.entrySet()) {
			dependencies.release(request.getKey(), request.getValue());
		}
		contractRequests.clear();
		dividendSchedules.clear();
		dividendHandlers.clear();
		contractStore.clear();
		liquidHours.clear();
		dividendUnderlyings.clear();
		engineDividends.clear();
	}
}
