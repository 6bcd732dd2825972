package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.DontObfuscate;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * <p>Aggregates pricescans across the portfolio</p>
 *
 * <p>The key methods used by external clients are: getPortfolioPricescan() and getSubportfolioPricescan().</p>
 *
 * <p>The class caches intermediate pricescans and keeps track of the portfolio tree branches
 * whose cached scans have to be recalculated.</p>
 *
 * <p>Caches: <ul>
 * <li> nodeScans:  a cache which stores the aggregated node pricescans</li>
 * <li> dirtyConids: portfolio tree branches which need to be recalculated</li>
 * </ul>
 * </p>
 *
 * @param <T> position type
 */
@DontObfuscate
public class ScanAggregation<T extends PositionIf> {
	private ScanPriceSource priceSource = null;
    protected PositionHierarchy<T>  m_hierarchy = null;
	protected static final double INVALID_VALUE = Double.MAX_VALUE;
	// cache of modulated node scans
	private final HashMap <ContractID, PriceScan> nodeScans = new HashMap<ContractID, PriceScan> ();
	// the currently dirty branches in the portfolio tree
	private final Set<ContractID>   dirtyConids = Collections.synchronizedSet(new HashSet<ContractID>());
	// some scratchpad used only for dumpDebugLog
	private final HashMap <ContractID, PriceScan> subPortfolioScans = new HashMap<ContractID, PriceScan> ();
	// set while dumpDebugLog is running
	private boolean dumping = false;
	private TPSManagerIf<T> tpsManager = null;
    private final ContractSourceIf contractSource;
	// number of underlying scenarios; null means it is taken from the pricescans
	private final Integer scenarioCount;

	/**
	 * @return the position hierarchy
	 */
	public PositionHierarchy<T> hierarchy() {
		return m_hierarchy;
	}


	public ScanAggregation(TPSManagerIf<T> tpsManager, PositionHierarchy<T>  hierarchy, ScanPriceSource priceSource,
             ContractSourceIf contractSource) {
		this(tpsManager,hierarchy,priceSource, contractSource, null);
	}

	public ScanAggregation(TPSManagerIf<T> tpsManager, PositionHierarchy<T>  hierarchy, ScanPriceSource priceSource,
                           ContractSourceIf contractSource,
						   Integer numberOfScenarios) {
		m_hierarchy  = hierarchy;
        this.contractSource = contractSource;
		this.priceSource  = priceSource;
		this.tpsManager  = tpsManager;
		// Each scenario count covers both sides of the current price plus the middle point, so 10
		// scenarios give a 21-point grid; null keeps the grid size derived from the scans.
		this.scenarioCount = (numberOfScenarios == null) ? null : numberOfScenarios*2 + 1; // allowing undefined scenario number
		// Set all nodes dirty
		setDirtyBranch();
	}

	public void setDirtyBranch() {
		for (PortfolioHierarchyTreeNode node: m_hierarchy.getUltimateUnderNodes()) {		
			if (!node.isVirtual()) {
				setDirtyBranch(node.getConid());			
			} else {
				// For a virtual node only its children are marked, since the virtual node itself
				// is rebuilt on every call.
				for (PortfolioHierarchyTreeNode child: node.getChildren()) {
					setDirtyBranch(child.getConid());
				}
			}
		}
	}

	
	public void setDirtyBranch(ContractID conid) {
		PortfolioHierarchyTreeNode node = m_hierarchy.getNode(conid);
		if (node != null) {
			PortfolioHierarchyTreeNode parent = node.getParent();
			if (parent != null) {
				// Virtual non-root parents are not cached, so they are marked dirty with their
				// child. The conid itself is added even when the hierarchy does not know it.
				if (!parent.isRoot()) {
					if (parent.isVirtual()) { // dirty all nodes with aggregation
						dirtyConids.add(parent.getConid());
					}
				}
			}
		}
		dirtyConids.add(conid);
	}

	
	@Deprecated
	public PriceScan getPortfolioPricescan(ContractID conid, boolean excludeNoPrice, boolean excludeNoOptPrice, Double correction) {
		return getPortfolioPricescan(conid, excludeNoPrice, excludeNoOptPrice, correction, null);
	}
	
 // NOTE I don't filter out invalid Points here -> left up to the clients.
	public PriceScan getPortfolioPricescan(ContractID conid, boolean excludeNoPrice, boolean excludeNoOptPrice, 
			Double correction,  double[] scenPercent) {
		// aggregate over all nodes
		Set<PortfolioHierarchyTreeNode> nodes = m_hierarchy.getUltimateUnderNodes();
		// 21 points is the smallest grid; it grows to the largest node scan, and is used only when
		// no scenario count was given.
		int gridSize = 21; // NOTE -> min. val.!
		// after the loop minUndFactor holds the upper and maxUndFactor the lower bound of the common range
		double minUndFactor = INVALID_VALUE;
		// This is effectively -Double.MAX_VALUE, so the first node always replaces both bounds.
		double maxUndFactor = 1.0 - minUndFactor;
		HashMap <ContractID, PriceScan> intermNodeScans = new HashMap<ContractID, PriceScan>(nodes.size());
		PortfolioHierarchyTreeNode[] arrayNodes2 = nodes.toArray(new PortfolioHierarchyTreeNode [ 0 ] );
		Currency currBase = tpsManager.getBaseCurrency();
		Map<ContractID, ContractParameterIf> cps = new HashMap<>(intermNodeScans.size(), 1f);
		for (PortfolioHierarchyTreeNode n: arrayNodes2) {
			ContractID c = n.getConid();			
			PriceScan s = n.isVirtual() ? aggregatePrimaryNodePriceVariation(n, excludeNoPrice, excludeNoOptPrice) : getAggregatedPricescan(n, excludeNoPrice, excludeNoOptPrice);
			// subPF with missing prices -> make partially valid scan
			if (s == null || s.size() == 0) {
				if (n.isVirtual()) {
					boolean firstCalled = true;
					for (PortfolioHierarchyTreeNode child: n.getChildren()) {
							PriceScan ss = getAggregatedPricescan(child, excludeNoPrice, excludeNoOptPrice);
							if (ss == null || ss.size() == 0) {
								firstCalled = false;
								break;
							}
					}
				// call only if all sub-scans were built-up w/o problems
					if (firstCalled) {
						// Rebuild only once every child scan exists; otherwise the node stays
						// without a scan and the portfolio scan becomes invalid.
						setDirtyBranch(c); // forces the node scan to be rebuilt
						s = getAggregatedPricescan(n, excludeNoPrice, excludeNoOptPrice);					
					}
				
				}
			}
			
			// still null -> return something which is worse than NULL => invalid_pS
			if (s == null) {
				return PriceScan.INVALID_PRICESCAN;
			}
			if (s.size() == 0) {
				return PriceScan.INVALID_PRICESCAN;
			}
			
			// increase grid size
			gridSize = Math.max(gridSize, s.size());
			// make relative - must have since some PS have markedly displaced res.
			PriceScan sf = s.clone();
			PriceScan.percentize(sf.get(sf.size() / 2).x, sf);
			Point2D.Double pMin = sf.get(0);
			Point2D.Double pMax = sf.get(sf.size()-1);
			// Scans are expected to run from the highest underlying value down; an ascending scan
			// is reordered before its ends are read.
			if (pMin.x < pMax.x ) {
				if (dumping) {
					System.out.println(">Error underlying pricescan order is wrong " + c);
				}
				PriceScan.correctUnderlyingOrder(sf);
			}
			
			ContractID cON = n.getConid();
			ContractParameterIf cpON = contractSource.getContractParam(cON);
			cps.put(cON, cpON);
			int firstPnt = 0;
			int lastPnt = 0;
			// These scans skip leading and trailing NaN values so only valid points set the range;
			// if every value is NaN the full first-to-last range is used.
			for (; lastPnt < sf.size() - 1; lastPnt++) {
				if (!Double.isNaN(sf.getPoint(lastPnt).getY())) {
					firstPnt = lastPnt;
					break;
				}
			}
			lastPnt = sf.size() - 1;
			int ln = sf.size() - 1;
			for (; ln > 0; ln--) {
				if (!Double.isNaN(sf.getPoint(ln).getY())) {
					lastPnt = ln;
					break;
				}
			}
			
			double betaNorm = TPSAggregation.getBetaForContractsUnderlying(conid, cpON);
			// Dividing by beta moves each node onto the portfolio's underlying axis; after the
			// swap u0 is the node's upper end and u1 its lower end.
			double u0 = sf.getPoint(firstPnt).getX()/ betaNorm;
			double u1 = sf.getPoint(lastPnt).getX()/ betaNorm;
			
			if (u0<u1) {
				double tmpU0 = u0;
				u0 = u1;
				u1 = tmpU0;
			} 
			
			// The ranges are intersected: minUndFactor keeps the smallest upper end and
			// maxUndFactor the largest lower end, so nodes covering +20..-20 and +30..-10 leave
			// the common range +20..-10.
			if ( minUndFactor > u0) {
				minUndFactor = u0;
			}
			if ( maxUndFactor < u1) {
				maxUndFactor = u1;
			}
			// no common range
			if (minUndFactor < maxUndFactor) {
				return PriceScan.INVALID_PRICESCAN;
			}
			
			// Node scans are converted to the base currency before they are summed.
			double p = tpsManager.getConversionRate(c, currBase);
			if (p != 1.0) {
					PriceScan.scale(p, sf); 
			}
			intermNodeScans.put(c, sf);
		}
// create final ps and fill in values
		PriceScan result = new PriceScan();
		double [] evalPoints = null;
		double myMinUndFactor_NORM =  minUndFactor ;
		double myMaxUndFactor_NORM =  maxUndFactor ;
		if (scenPercent== null) {
			// minUndFactor holds the upper bound and is passed as max, maxUndFactor the lower
			// bound as min.
			evalPoints = getUnderlyingPoints(getNumUnderlyingScenarios(gridSize), myMinUndFactor_NORM, myMaxUndFactor_NORM);
		} else {  // conv percentages
			evalPoints = new double[scenPercent.length];
			for (int i= scenPercent.length - 1; i>-1; i--) {
				// Scenario ratios become percent offsets, e.g. 1.05 gives 5.0 and 0.9 gives -10.0.
				evalPoints[i] =  (scenPercent[i] - 1.0) * 100;
			}
				
		}
		for (int iPnt = 0; iPnt < evalPoints.length; iPnt++) {
			result.add(new Point2D.Double(evalPoints[iPnt], 0.0));			
		}
		for (Map.Entry<ContractID, PriceScan> entry : intermNodeScans.entrySet()) {
			ContractID key = entry.getKey();

			addNewPS(result, key, entry.getValue(), TPSAggregation.getBetaForContractsUnderlying(conid,
                        cps.get(key)));
		}

		// The correction scales the finished scan like the currency factor does for node scans.
		if (correction != null) {
			PriceScan.scale(correction, result);
		}
		
		return result;
	
	}

	
	protected  int getNumUnderlyingScenarios(int valFromPS) {
		return (scenarioCount == null) ? valFromPS : scenarioCount;
	}

	public PriceScan getSubportfolioPricescan(ContractID id, boolean excludeNoPrice, boolean excludeNoOptPrice) {
		PortfolioHierarchyTreeNode node = m_hierarchy.getNode(id);
		PriceScan result = null;
		if (node != null) {
			PriceScan ps = getAggregatedPricescan(node, excludeNoPrice, excludeNoOptPrice);
			result = ps;
			if (ps != null) {
				if (ps.size() > 0) {
					// A copy is returned so callers cannot change the cached scan; null or empty
					// scans are returned as they are.
					ps = ps.clone();
					result = ps;
					if (node.isNoPrice()) {
						int sizze = ps.size();
						double atm = ps.getPoint(sizze/2).getX();
						PriceScan.percentize(atm, ps);
					}
				}
			}
		} else {
			// An unknown node gives a single point at (0, 0) instead of null.
			result = new PriceScan();
			result.addPricePoint(0.0, 0.0);
		}
		return result;
	}

	private PriceScan getAggregatedPricescan(PortfolioHierarchyTreeNode node, boolean excludeNoPrice, boolean excludeNoOptPrice) {
		PriceScan result = null;
		ContractID c = node.getConid();
		// Virtual nodes are never cached; they are rebuilt from their children's cached scans on
		// every call.
		if (node.isVirtual()) {
			for (PortfolioHierarchyTreeNode child: node.getChildren()) {
				clearDirtyBranch(child, excludeNoPrice, excludeNoOptPrice);
			}
			return aggregatePrimaryNodePriceVariation(node, excludeNoPrice, excludeNoOptPrice);
		} else {
			clearDirtyBranch(node, excludeNoPrice, excludeNoOptPrice);
			result = nodeScans.get(c);
		}
		// not cached yet -> populate the cache
		if (result == null) {
			setDirtyBranch(c);		
			PortfolioHierarchyTreeNode node1 = m_hierarchy.getNode(c);
			clearDirtyBranch(node1, excludeNoPrice, excludeNoOptPrice);
			result = nodeScans.get(c);
		}
		return result;
	}

	protected static boolean isValueValid(double value) {
		if (Double.isInfinite(value)) {
			return false;
		}
		if (Double.isNaN(value)) {
			return false;
		}
		// INVALID_VALUE itself counts as invalid; only values strictly below it pass.
		if (INVALID_VALUE > value) {
			return true;
		}
		return false;
	}
	
	 private ScanPriceSource getPriceSource() {
		return priceSource;		
	}
	
	protected double[] getPriceRange(PortfolioHierarchyTreeNode node) { 
		ContractID conidNode = node.getConid();
		TheoreticalPriceSet tps = priceSource.getTPS(conidNode);
        double[] result = new double[2];
        result[0] = ((tps == null) ? Double.NaN : tps.getMaxX());
		result[1] = ((tps == null) ? Double.NaN : tps.getMinX());
		return result;
	}
	
	/**
	 * Creates an equidistant grid of points on the underlying range, from the upper bound down to the
	 * lower one. If the range contains zero, the point 0.0 is added as well.
	 * 
	 * @param numPts number of points
	 * @param max upper underlying bound
	 * @param min lower underlying bound
	 * 
	 * @return double array of underlying grid points
	 */
		private double[] getUnderlyingPoints(int numPts, double max, double min) {
			// When the range straddles zero, numPts-1 grid points are spaced over numPts-2 steps
			// and 0.0 fills the last slot. Since min itself is negative the zero is always
			// inserted, e.g. 5 points on +10..-15 give 10, 1.67, 0.0, -6.67, -15. This needs
			// numPts of at least 3 there, and at least 2 otherwise.
			double[] result = new double[numPts];
			int pos = 0;
			double step = 0;
			if (min<0) {
				if (max>0) {
					step = (max-min)/(numPts-2);
					boolean firstPositive = true;
					for (int i = numPts-2; i >= 0; i--) {
						double x = min + i*step;
						if (firstPositive) {
							if (x < 0) {
								result[pos++] = 0.0;
								firstPositive = false;
							}
						}
						result[pos++] = x;
					}
					return result;
				}
			} 
			step = (max-min)/(numPts-1);
			for (int i = numPts-1; i >= 0; i--) {
				double x = min + i*step;
				result[pos++] = x;
			}
			return result;

		}
		
	@SuppressWarnings("unchecked")
private void addNewPS (PriceScan portPosScanOut, ContractID nodeId, PriceScan scan, double beta) {
		ContractParameterIf cp = contractSource.getContractParam(nodeId);
			if (cp != null && Contract.AssetType.CASH.equals(cp.getAssetType())) {
				Currency b = this.tpsManager.getBaseCurrency();
				Currency c = cp.getCurrency();
				Currency f = cp.getForeignCurrency();

				// Cash pairs quoted in base currency follow the underlying (1), pairs with base as
				// foreign currency are read inverted (-1), pairs without base currency contribute
				// only their mid value (0); unknown currencies fall back to 1.
				if (c != null && f != null && (c.equals(b) || f.equals(b))) {
					if (!f.equals(b)) {
						this.addNewPS(portPosScanOut, scan, beta, 1);
					} else if (!c.equals(b)) {
						this.addNewPS(portPosScanOut, scan, beta, -1);
					} else {
						this.addNewPS(portPosScanOut, scan, beta, 1);	
					}
				} else if (c == null || f == null) {
					this.addNewPS(portPosScanOut, scan, beta, 1);
				} else {
					this.addNewPS(portPosScanOut, scan, beta, 0);
				}
			} else {
				this.addNewPS(portPosScanOut, scan, beta, 1);			
			}            
            
			}
    
	private void addNewPS (PriceScan portPosScanOut, PriceScan scan, double beta, int cashPosIndicator) {
		for (int i = 0; i < portPosScanOut.size(); i++) {
			Point2D ptOut = portPosScanOut.getPoint(i);
			double xLoop = ptOut.getX();
			double betaXLoop = beta*xLoop;
			switch (cashPosIndicator) {
				case 0: 
					// The scan does not move with the underlying; its value at 0 is added at every
					// grid point.
					ptOut.setLocation(xLoop, ptOut.getY() + scan.eval0(0.0)); break; 
				case -1: ptOut.setLocation(xLoop, ptOut.getY() + 
							scan.eval0(- (100 * betaXLoop)/(100 + betaXLoop) ) ); break;
				case 1: ptOut.setLocation(xLoop, ptOut.getY() + 
							scan.eval0(betaXLoop) ); break;
				default: ptOut.setLocation(xLoop, ptOut.getY() + 
							scan.eval0(betaXLoop) ); break;
			}
		}
	}
	
	
	
/**
 * Prints the delta scans of the node and of all its descendants.
 * 
 * @param nod	the node to print
 */
	private void dumpScan(PortfolioHierarchyTreeNode nod) {
		for (PortfolioHierarchyTreeNode n: nod.getChildren()) {
			dumpScan(n);
		}

		TheoreticalPriceSet tps = priceSource.getTPS(nod.getConid());
		System.out.println("NODESCAN " + nod.getConid() + ":" + (tps == null ? "NULL" : tps.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_DELTA)));
	}
	
	protected PriceScan aggregateUnderNodePriceVariation(PortfolioHierarchyTreeNode virte, boolean excludeNoPrice, boolean excludeNoOptPrice) {
		Set<PortfolioHierarchyTreeNode> myChildren = m_hierarchy.getSubPortfolioNodes(virte);
		ArrayList<PortfolioHierarchyTreeNode> optChildren = new ArrayList<PortfolioHierarchyTreeNode>();
		ArrayList<PortfolioHierarchyTreeNode> linChildren = new ArrayList<PortfolioHierarchyTreeNode>();
		VarPortfolioIf pf = m_hierarchy.portfolio();

		ContractID virteID = virte.getConid();
		for (PortfolioHierarchyTreeNode child: myChildren) {
			PositionIf pIf = pf.getPosition(child.getConid());
			double pPos = (pIf == null) ? 0.0 : pIf.getSize().doubleValue();
			if (pIf != null && pPos != 0.0) {
				if (pIf.getAssetType().isLikeOption()) {
					optChildren.add(child);
				} else {
					linChildren.add(child);
				}

				TheoreticalPriceSet tps = getPriceSource().getTPS(child.getConid());
			    // A held child without theoretical prices voids the whole node, and nothing is
			    // cached for it.
			    if ((tps == null || tps.isEmpty()) && m_hierarchy.getPositionSize(child.getConid()) != 0.0) {
			    	nodeScans.remove(virteID);
			    	// if node has no price, bounce			
			    	return null; 
	     	    }
	     	    
			}		
		}

		Currency primeCurr = null;
		ContractParameterIf cp = contractSource.getContractParam(virteID);
		primeCurr = (cp == null) ? null : cp.getCurrency();			
		if (primeCurr == null) {
			nodeScans.remove(virteID);
			return null;
		}
		
		// create the price axis from the option children
		PriceScan result = PricescanTools.getMergedUnderlyingPriceAxis(getPriceSource(), optChildren); 

		aggregateNodeList(optChildren, result , primeCurr, excludeNoPrice, excludeNoOptPrice);
		aggregateNodeList(linChildren, result , primeCurr, excludeNoPrice, excludeNoOptPrice);
		boolean midPsVal = result.isEmpty() ? false : true;
		
		if (midPsVal) {
			result.scaleXMid();
		}
		// scale the relative axis back to prices if the node has a price
		if (!virte.isNoPrice()) {
		    PriceScan ps = priceSource.getPriceScan(virte.getConid());


            // The ATM price comes from the node's own scan mid point, else from the contract price
            // in the node's scenario or in the portfolio. A null or zero price leaves the axis
            // relative.
            Double atmPrice = null;
            if( ps == null ) {
                String scenarioName = tpsManager.getScenarioForConid(virte.getConid());
                atmPrice = contractSource.getPrice(virte.getConid(), scenarioName == null ? tpsManager.getPortfolioName() : scenarioName);
            } else {
                atmPrice = (ps.isEmpty() ? null : ps.getPoint(ps.size()/2).getX());

            }
			if(atmPrice != null ) {
				if (atmPrice.doubleValue() != 0.0) {
					PriceScan.scaleX(atmPrice, result);
				}
			}					
				
		}

		// Empty results are cached too, so later calls do not recompute them until the node is
		// marked dirty.
		nodeScans.put(virteID, result); 
		return result;
	}

	private void aggregateNodeList(ArrayList<PortfolioHierarchyTreeNode> childrenOption, PriceScan result, Currency currCOntract,
                                   boolean includNoPrice, boolean includNoprice2) {
		// midPsVal
		double psRef = result.isEmpty() ? 0 : result.get(result.size()/2).x ;
		// if parent is empty of points (no valid options) get the underlying pricescan first
		// and insert it into the empty result.
		if (childrenOption.isEmpty()) {
			return ;
		}
		// With no option axis, the first child's own scan points seed the axis with zero values;
		// if that child has no scan, the whole list adds nothing.
		if (result.isEmpty()) {
			ContractID conidZeroChild = childrenOption.get(0).getConid();
			PriceScan scanUndzero = getPriceSource().getPriceScan(conidZeroChild);
			if (scanUndzero == null) {
				return;
			}
			int sSize = scanUndzero.size();
			for (int i = 0; i < sSize; i++) {
				Point2D.Double point = scanUndzero.get(i);
				result.addPricePoint(point.x, 0.0);
			}
			psRef = result.get(result.size()/2).x;
		}
		for (PortfolioHierarchyTreeNode child: childrenOption) {
		 	ContractID conid = child.getConid();
			PriceScan scanP1 = getPriceSource().getPriceScan(conid);
			double posSize = m_hierarchy.getPositionSize(conid);
			if (posSize == 0.0) {
			 	continue;
			}
			// this is the normal FX conversion 
			double nodeCf = this.tpsManager.getConversionRate(conid, currCOntract);			
			if (includNoprice2) {
				posSize *= m_hierarchy.getMultiplier(conid);
			}
						
			/////// LOOP OVER ALL PS POINTS
			for (int i = 0; i < result.size(); i++) {
				Point2D cp = result.getPoint(i);
				double xx = cp.getX();
				
				double child_value = PriceScan.eval(scanP1, xx) * posSize;
				// The first flag weights each value by the reference mid price and the FX rate,
				// the second scales the size by the contract multiplier.
				if (includNoPrice) {
					child_value = child_value * psRef * nodeCf;
				}
				cp.setLocation(xx, cp.getY() + child_value);
			}				
		}
	}

	
////////////////////////////////////////////////////////////////////////////////
	/**
	 * clear dirty branch
	 * 
	 * @param node
	 * @param excludeNoPrice
	 * @param excludeNoOptPrice
	 */
	protected void clearDirtyBranch(PortfolioHierarchyTreeNode node, boolean excludeNoPrice,
									boolean excludeNoOptPrice) {
		// The flag is removed only after the recompute, so an exception leaves the node dirty for
		// the next call. A null recompute still clears it; getAggregatedPricescan then sees no
		// cache entry and marks it dirty once more.
		if (dirtyConids.contains(node.getConid())) {
			aggregateUnderNodePriceVariation(node, excludeNoPrice, excludeNoOptPrice);	
			dirtyConids.remove(node.getConid());
		}
	}
	
	
	/**
	 * Aggregation of primary nodes using the cached node scans.
	 * 
	 * @param node node which pscan is currently being produced
	 * @param excludeNoPrice
	 * @param excludeNoOptPrice
	 * @return the aggregated scan, or null
	 */
	protected PriceScan aggregatePrimaryNodePriceVariation(PortfolioHierarchyTreeNode node, boolean excludeNoPrice,
														   boolean excludeNoOptPrice) {
		
		return aggregatePrimaryNode(node, nodeScans, excludeNoPrice, excludeNoOptPrice);
	
	}
	
		
	/**
	 * Calculates the scan of a primary node from the scans of its children, scaled by their primary ratios.
	 * 
	 * @param node
	 * @param scans
	 * @param excludeNoPrice
	 * @param excludeNoOptPrice
	 * @return the aggregated scan, or null
	 */
	@SuppressWarnings("unchecked")
	protected PriceScan aggregatePrimaryNode(PortfolioHierarchyTreeNode node, HashMap<ContractID, PriceScan> scans, 
			boolean excludeNoPrice,boolean excludeNoOptPrice) {
		ContractParameterIf cp = this.contractSource.getContractParam(node.getConid());
        Currency currency = (cp == null ? null : cp.getCurrency());
        if (currency == null) {
            return null;
        }

        // min/max B price scan of the node BREF
        PriceScan psBref = null;
        this.getPriceRange(node);
        // range[0] is the upper and range[1] the lower price, so min ends as the upper relative
        // bound and max as the lower; 110 and 90 give a mid of 100, min 0.10 and max -0.10.
        double[] range = this.getPriceRange(node);
		// normalized interval of redefinition
		double min = INVALID_VALUE;
		double max = Double.MIN_VALUE - min;
		double midPrice = 0;
		int minPrices = 21;

		if (!Double.isNaN(range[0]) && !Double.isNaN(range[1])) {
			midPrice = (range[1] + range[0]) *0.5;
			min = ( range[0]/midPrice - 1.0);
			max = ( range[1]/midPrice - 1.0);
		}

		for (PortfolioHierarchyTreeNode child: node.getChildren()) {
			clearDirtyBranch(child, excludeNoPrice, excludeNoOptPrice);
			PriceScan childScan = scans.get(child.getConid());

			double b = PscanEnvironment.getPrimaryRatio(contractSource, this.tpsManager,
																							  child.getConid());
			if (childScan == null || childScan.size() <=0) {
				continue;
			}
			minPrices = Math.max(minPrices, childScan.size());

			double scaledAtm = childScan.getPoint(childScan.size()/2).getX();

			// Child ends are converted to offsets from the child's mid, divided by its primary
			// ratio, and intersected with the node range as in the portfolio scan.
			double x = (childScan.getPoint(0).getX()/scaledAtm - 1)/b;
			double y = (childScan.getPoint(childScan.size()-1).getX()/scaledAtm - 1)/b;
		 
			if (x < y) {
				double v = y;
				y = x;
				x = v;
			}
			if (min > x) {
				min = x;
			}
			if (max < y) {
				max = y;
			}
		}
		
		ArrayList<Double> incArray = null;
		// the result is IMPLICITLY in relative units already
		double [] ppp = 	PricescanTools.getPredefinedPriceGrid(this.tpsManager);
		if (ppp != null) {
			incArray = new ArrayList<Double>(ppp.length);
			for (double d: ppp) {
				// The predefined grid is given as ratios, so 1.05 becomes the offset 0.05.
				incArray.add(d-1);
			}
		} else {
			double []  lala = new double[getNumUnderlyingScenarios(minPrices)];
			// The grid runs from the upper bound min down to the lower bound max.
			double delta = (min - max) / (lala.length - 1);
			incArray = new ArrayList<Double>(lala.length);
			for (int i = 0; i < lala.length; i++) {
				incArray.add(min - i*delta);
			}
		}

        // make the final scan for the primary of the node, with a point at zero where the grid changes sign
        psBref = new PriceScan();
		double previous = incArray.get(0) / midPrice -1.0;
		for (int i = 0; i < incArray.size(); i++) {
			
			double v = incArray.get(i);
			double dcurr = v;
			// A 0.0 point is added only where the grid crosses from positive to negative; a grid
			// value of exactly zero gets no extra point.
			if (previous > 0.0) {
				if (dcurr < 0.0) {
					psBref.addPricePoint(0.0, 0.0);
				}
				psBref.addPricePoint(v, 0.0);
			} else {
				psBref.addPricePoint(v, 0.0);
			}
			previous = dcurr;
		}
	
		// loop for each child
		for (PortfolioHierarchyTreeNode child: node.getChildren()) {
			PriceScan childScan = scans.get(child.getConid());
			if (childScan == null) {
				// A missing child scan voids the whole node, while an empty one is only skipped;
				// the range loop above skips both.
				return null;
			}
			if (childScan.isEmpty()) {
				continue;
			}
			// picking relative units for the sub-nodes
			if (!child.isNoPrice()) {
				// The cached scan is copied before its axis is made relative, so the cache keeps
				// its own axis.
				childScan = childScan.clone();
				childScan.scaleXMid();
			}
			
			double b = PscanEnvironment.getPrimaryRatio(contractSource, this.tpsManager, child.getConid());	

			// loop to make the sum
			for (int i = 0; i < psBref.size(); i++) {
				Point2D pt = psBref.getPoint(i);
				double xx = pt.getX();
				// The child axis is read as a ratio to its mid, so offset 0.05 with ratio 2 reads
				// the child at 1.10; the value is then weighted by the same ratio.
				double ev_corr = PriceScan.interp(childScan, 1.0 + b*xx)*b;
				pt.setLocation(xx, pt.getY() + ev_corr);
			}
		}
	
		// Offsets become ratios again, e.g. 0.05 becomes 1.05.
		for (int i = 0; i < psBref.size(); i++) {
			 Point2D c = psBref.getPoint(i);
			 c.setLocation(c.getX()+ 1.0, c.getY()); 
		}

		return psBref;
	}
	

/**
 * Prints the portfolio, position and sub-portfolio scans for debugging.
 * @param conidME
 * @param excludeNoPrice
 * @param excludeNoOptPrice
 * @param correction
 */
public void dumpDebugLog(ContractID conidME, boolean excludeNoPrice, boolean excludeNoOptPrice, Double correction) {
	try {
	dumping = true;
	String scenId = m_hierarchy.portfolio().getScenarioId();
	System.out.println(" >>>> ScanAggregation dump | scneario id: " + (scenId==null?"real time scen.":scenId));
	PriceScan scanPort = getPortfolioPricescan(conidME, excludeNoPrice, excludeNoOptPrice, correction, null);
	System.out.println("Portfolio level scan =" + scanPort);

	if (scenId == null) {
		System.out.println(" > The realtime scenario doesn't have deltascan");
		return ;
	}

	double check = 0.0;
	int nPos = 0;
	int directAdd = 0;
	for (ContractID cid: m_hierarchy.getAllHierachyConids()) {
                ContractParameterIf cp = contractSource.getContractParam(cid);
                double cf = (cp==null) ? 1.0 : tpsManager.getConversionRate(cp.getCurrency());
                double mult = (cp==null) ? 1.0 : cp.getMultiplier();
		double size = m_hierarchy.getPositionSize(cid) * mult * cf;
		PriceScan sPS = priceSource.getPriceScan(cid);
		if (size != 0) {
			nPos ++;
			if (sPS == null || sPS.isEmpty()) {
				System.out.println(" >> ERROR: Missing SCAN! " + cid);
				continue;
			}
			check += sPS.getPoint(sPS.size()/2).getY() * size * sPS.getPoint(sPS.size()/2).getX();
			directAdd ++;
		}
	}
		System.out.println("directAdd " + directAdd + " mid=" + check + "pfPscanMid=" + scanPort.eval0(0.0) + " | nPos: " + nPos);
	Set<PortfolioHierarchyTreeNode> psnodes = m_hierarchy.getUltimateUnderNodes();
	
	PortfolioHierarchyTreeNode [] arrayNodes2 = psnodes.toArray(new PortfolioHierarchyTreeNode [ psnodes.size() ] );
	
	check = 0.0;

	// Marking every node dirty forces all node scans to be recalculated for the dump.
	subPortfolioScans.clear();
	for (PortfolioHierarchyTreeNode n: arrayNodes2) {
		ContractID conidLoop = n.getConid();
		if (n.isVirtual()) {
			for (PortfolioHierarchyTreeNode child: n.getChildren()) {
				setDirtyBranch(child.getConid());			
			}
		} else {
			setDirtyBranch(conidLoop);
		}
		PriceScan s = getAggregatedPricescan(n, excludeNoPrice, excludeNoOptPrice);
		if (s == null || s.size() == 0) {
			System.out.println("NULL subpf scan " + conidLoop);
			continue;
		}
		if (Double.isNaN(s.get(s.size()/2).getY())) {
			subPortfolioScans.put(conidLoop, s);

			System.out.println("BAD subpf scan " + conidLoop+ s);
			dumpScan(n);
		} 
	} 

	System.out.println("Scan mid = " + check);

	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		// Reset in finally so the order message in getPortfolioPricescan appears only while
		// dumping.
		dumping = false;
	}
}

	@DontObfuscate
	public interface ScanPriceSource extends PricescanTools.PriceScanSourceIf {
		public TheoreticalPriceSet getTPS(ContractID conid);
	}

}
