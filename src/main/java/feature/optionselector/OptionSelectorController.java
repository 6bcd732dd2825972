/*
 * Builds and maintains an option selector's rows from an option chain's contracts, with
 * OptionSelector.debugMode off as the path described here. initialize groups contracts into
 * SelectorRow objects in allOptions and picks defaultSize, the multiplier counted most often. It
 * also builds filterList entries for other multipliers, fills the combo model from the chain's
 * EXCHANGE values and selects the first item that has an acceptable row. isAcceptable is the
 * single rule that decides visibility, reading enabled, filtersUsed, the selected combo item and
 * filterList. refreshSelection and selectStrike redraw the visible rows, while notifyChanged
 * persists state through saveSettings and asks the context logic to refresh. filterByStrike
 * narrows security definitions to pull-down strikes around the underlying price and feeds
 * updateBounds.
 */
package feature.optionselector;

import feature.derivatives.DerivativeContract;
import feature.derivatives.OptionKey;
import feature.optionselector.strikepulldown.ComboChangeListener;
import feature.optionselector.strikepulldown.StrikesCalculator;
import feature.optionselector.strikepulldown.StrikesPullDownModel;
import feature.optionselector.strikepulldown.SelectionModel;

import java.awt.Window;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.DialogRegistry;

import jcomb.ChainCallback;
import jcomb.ChainField;
import jcomb.OptionChain;

import elrelin.SecurityDefinition;

import jutils.ChartUtils;
import jutils.TextUtils;

import trader.option.ChainContext;
import trader.option.data.OptionDataListener;
import trader.option.data.OptionDataProvider;

import obtator.jutils.thread.DelayedTimer;

public class OptionSelectorController extends OptionSelector implements OptionDataProvider {
   /**
    * Upper limit on rows shown at once; selectStrikeAt shows at most MAX_STRIKES minus the current
    * offset, and selectStrike tries offsets 0 to MAX_STRIKES.
    */
   private static final int MAX_STRIKES = 4;
   /**
    * Combo model that initialize fills with the chain's EXCHANGE values; its selected item is what
    * isAcceptable passes to SelectorRow.isAvailableOn and what requests use as the expiry.
    */
   private StrikeComboModel expiryList;
   /**
    * Stays null unless the session's strike pull-down feature is on; every pull-down use below is
    * guarded by this null check.
    */
   private StrikesCalculator strikePullDown;
   private OptionSelectorList optionList;
   private VolatilityModel volModel;
   /**
    * One row per group of matching contracts, sorted by SelectorRowComparator after initialize;
    * visible rows are always a subset of it.
    */
   private Vector<SelectorRow> allOptions;
   /**
    * The non-regular expiries of the selector's settings; rows of these expiries are built
    * inactive.
    */
   private Vector<String> filteredAway;
   /**
    * Combo items for which no row was acceptable during initialize; onSymbolChange widens the
    * filters when the user picks one of them.
    */
   private Vector<String> filteredOut;
   /**
    * One entry per distinct non-default multiplier and trading class; a selected entry admits
    * matching rows through isAcceptable.
    */
   private Vector<OptionSelectorEntry> filterList;
   /**
    * Strike values collected by filterByStrike, either the pull-down's chosen strikes or every
    * definition's strike; updateBounds reads them.
    */
   private Vector<Double> strikes;
   /**
    * Multiplier that counts as standard; "100" until initialize replaces it, and toOption compares
    * against it, so it must be settled before rows are built.
    */
   private String defaultSize = "100";
   /**
    * Combo item captured by requestContracts; onSymbolChange does nothing when the new selection
    * equals it.
    */
   private String lastExpiry;
   /**
    * When false, isAcceptable rejects inactive rows; loaded from the config in the constructor and
    * saved back in saveSettings.
    */
   private boolean enabled;
   /**
    * Set during initialize when a newly built row's symbol is in filteredAway; onSymbolChange then
    * turns enabled on.
    */
   private boolean filtersMet;
   /**
    * True while at least one filterList entry is selected; when false, isAcceptable admits only
    * default-multiplier rows.
    */
   private boolean filtersUsed;
   /**
    * Becomes true during initialize once any row excludes a later contract and never goes back;
    * buildLabel then adds the trading class to labels.
    */
   private boolean opened;
   /**
    * Offset that selectStrike found to fit the table; it cuts the visible row count to MAX_STRIKES
    * minus it and is saved with the settings.
    */
   private int numStrikes;
   /**
    * Currently chosen row; null until selectStrikeAt or selectOption sets one, and several methods
    * return early while it is null.
    */
   private SelectorRow selectedOption;
   /**
    * Settings written by the last saveSettings call; refreshWhenIdle prefers them over those read
    * from the config.
    */
   private OptionSelectorFilterSettings lastConfig;
   /**
    * Null when the article has no market data, in which case quotes fall back to Double.MAX_VALUE
    * and multiplier 1.
    */
   private UnderlyingPriceSubscriber priceListener;
   /**
    * Context price taken at the last notifyChanged; filterByStrike hands it to runLater.
    * Double.MAX_VALUE until the first change.
    */
   private double pendingPrice = Double.MAX_VALUE;
   /**
    * Timestamp used by isRefreshDue; suppressRefresh sets it 3000 ms ahead and resumeRefresh sets
    * it to now.
    */
   private long expiryTime;
   /**
    * Highest strike at or below the quote price and lowest strike at or above it, computed by
    * updateBounds from strikes.
    */
   private double lowerBound;
   private double upperBound;
   /**
    * Written only through the static setLoading helper.
    */
   private boolean loading;
   /**
    * Registered on the pull-down's action model in the constructor and removed in stop, so both
    * calls must use this same instance.
    */
   private final ComboChangeListener listener = new StrikeComboChangeListener(this);

   @Override
   public OptionSelectorChainBuilderContext getContext() {
      // The option object must be an OptionSelectorChainBuilderContext; any other type makes this
      // cast throw ClassCastException.
      return (OptionSelectorChainBuilderContext) getOption();
   }

   @Override
   public boolean isOpened() {
      return opened;
   }

   public StrikeComboModel getExpiryList() {
      return expiryList;
   }

   public OptionSelectorList getOptionList() {
      return optionList;
   }

   public VolatilityModel getVolModel() {
      return volModel;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public boolean isFiltersUsed() {
      return filtersUsed;
   }

   public boolean isFiltersMet() {
      return filtersMet;
   }

   public double getLowerBound() {
      return lowerBound;
   }

   public double getUpperBound() {
      return upperBound;
   }

   public Vector<OptionSelectorEntry> getFilterList() {
      return filterList;
   }

   public boolean isLoading() {
      return loading;
   }

   private OptionSelectorConfig getConfig() {
      return getContext().getConfig();
   }

   /**
    * Returns null when the pull-down feature is off, so callers must check before using the
    * selection model.
    */
   public SelectionModel<StrikesPullDownModel.StrikesActionTypes> getStrikePullDown() {
      StrikesCalculator pullDown = this.strikePullDown;
      if (!OptionSelector.debugMode) {
         if (pullDown == null) {
            return null;
         }
         pullDown = this.strikePullDown;
      }
      return pullDown.getActions();
   }

   /**
    * Prepares empty models and vectors, then copies the settings' non-regular expiries into
    * filteredAway, which toOption and the multiplier count in initialize rely on.
    */
   public OptionSelectorController(ChainContext context, Article article, OptionKey optionKey, Window window) {
      super(context, article, optionKey);
      boolean debug = OptionSelector.debugMode;
      if (!debug) {
         // Without market data no price subscriber exists, so runWhenReady runs tasks at once and
         // getQuotePrice reports Double.MAX_VALUE.
         if (article.hasMarketData()) {
            priceListener = new UnderlyingPriceSubscriber(article);
         }
         enabled = getConfig().isFilterEnabled();
         filtersUsed = false;
         opened = false;
         filtersMet = false;
         loading = false;
         numStrikes = 0;
         optionList = new OptionSelectorList(this, window);
         // The combo starts with no items; initialize fills it once the chain has loaded.
         expiryList = new StrikeComboModel(this, new String[0]);
         volModel = new VolatilityModel(this);
         allOptions = new Vector<>();
         strikes = new Vector<>();
         filteredAway = new Vector<>();
         filteredOut = new Vector<>();
         filterList = new Vector<>();
      }
      // A null list of non-regular expiries leaves filteredAway empty.
      List list = getContext().getSettingsModel().getNonRegularExpiries();
      List symbols = list;
      excluded: {
         if (!debug) {
            if (symbols == null) {
               break excluded;
            }
            symbols = list;
         }
         for (String symbol : (List<String>) symbols) {
            filteredAway.add(symbol);
            if (debug) {
               return;
            }
            if (debug) {
               break;
            }
         }
      }
      OptionSelectorController controller;
      // The calculator is created only when the feature is on, which makes a non-null
      // strikePullDown the test for the feature everywhere else.
      if (getSession().getFeatures().isStrikePullDownEnabled()) {
         controller = this;
         if (!debug) {
            if (controller.strikePullDown == null) {
               strikePullDown = new StrikesCalculator();
               strikePullDown.getActions().addListener(listener);
            }
            controller = this;
         }
      } else {
         controller = this;
      }
      // The wait cursor stays until initialize or stop resets it to null.
      controller.optionList.getComponent().setCursor(DialogRegistry.WAIT_CURSOR);
   }

   int getRowCount() {
      return optionList.getRows().size();
   }

   /**
    * Returns false with no selection; otherwise true only when the selected row is inactive.
    */
   boolean isSelectionInactive() {
      boolean debug = OptionSelector.debugMode;
      SelectorRow row = this.selectedOption;
      if (!debug) {
         if (row == null) {
            return false;
         }
         row = this.selectedOption;
      }
      boolean active = row.isActive();
      if (debug) {
         return active;
      }
      return !active;
   }

   @Override
   protected void initialize() {
      boolean debug = OptionSelector.debugMode;
      // Loading has finished, so the wait cursor set in the constructor is removed before any
      // early return.
      optionList.getComponent().setCursor(null);
      OptionChain chain = getCalculator();
      // A missing chain or a stopped selector leaves every model untouched.
      if (chain != null && !isStopped()) {
         Collection contracts = chain.getContracts();
         if (!debug) {
            loaded: {
               // A null or empty contract collection skips all building and ends in
               // handleEmptyChain below.
               if (contracts != null) {
                  boolean condition = contracts.isEmpty();
                  if (!debug) {
                     if (condition) {
                        break loaded;
                     }
                     condition = getSession().getFeatures().isStrikePullDownEnabled();
                  }
                  if (condition) {
                     // The pull-down gets the full contract list so it can later pick strikes from
                     // it.
                     strikePullDown.setEntries(contracts);
                  }
                  // If the chain reports multipliers, the first one becomes the default and the
                  // counting below is skipped.
                  String[] multipliers = chain.getMultipliers();
                  Object[] values = multipliers;
                  Object[] exchanges;
                  withExchanges: {
                     Object[] available;
                     OptionSelectorController controller;
                     clearList: {
                        sizeChosen: {
                           if (!debug) {
                              if (values != null) {
                                 values = multipliers;
                                 if (!debug) {
                                    if (values.length > 0) {
                                       defaultSize = multipliers[0];
                                       if (!debug) {
                                          break sizeChosen;
                                       }
                                    }
                                    values = chain.getValues(ChainField.MULTIPLIER);
                                 }
                              } else {
                                 // Without reported multipliers, the chain's MULTIPLIER values
                                 // decide whether counting is needed at all; a null or empty array
                                 // keeps defaultSize as it was.
                                 values = chain.getValues(ChainField.MULTIPLIER);
                              }
                           }
                           available = values;
                           exchanges = available;
                           if (debug) {
                              break withExchanges;
                           }
                           if (exchanges != null) {
                              exchanges = available;
                              if (debug) {
                                 break withExchanges;
                              }
                              if (exchanges.length > 0) {
                                 // The default size is the multiplier used by most contracts not excluded
                                 String best = null;
                                 // Only contracts whose expiry is not in filteredAway
                                 // are counted. For example, multipliers 100, 100 and 10 give
                                 // counts {100=2, 10=1}, so "100" becomes the default.
                                 Map counts = new HashMap<>();
                                 for (DerivativeContract contract : (Collection<DerivativeContract>) contracts) {
                                    controller = this;
                                    if (debug) {
                                       break clearList;
                                    }
                                    if (!controller.filteredAway.contains(SelectorRow.expiryOf(contract))) {
                                       String multiplier = contract.getMultiplier();
                                       Integer count = (Integer) counts.get(multiplier);
                                       if (!debug) {
                                          if (count == null) {
                                             counts.put(multiplier, 1);
                                             if (debug) {
                                                counts.put(multiplier, count.intValue() + 1);
                                             }
                                          } else {
                                             counts.put(multiplier, count.intValue() + 1);
                                          }
                                       }
                                    }
                                    if (debug) {
                                       break;
                                    }
                                 }
                                 // Picks the key with the highest count; the comparison is strict,
                                 // so on a tie the key met first in the HashMap's iteration order
                                 // stays.
                                 Iterator iterator = counts.keySet().iterator();
                                 String candidate;
                                 while (true) {
                                    if (iterator.hasNext()) {
                                       String key = (String) iterator.next();
                                       candidate = best;
                                       if (debug) {
                                          break;
                                       }
                                       if (!debug) {
                                          if (candidate == null || ((Integer) counts.get(key)).intValue()
                                                > ((Integer) counts.get(best)).intValue()) {
                                             candidate = key;
                                             best = candidate;
                                          }
                                       } else {
                                          best = candidate;
                                       }
                                       if (!debug) {
                                          continue;
                                       }
                                    }
                                    candidate = best;
                                    break;
                                 }
                                 // If no key was counted because every contract is excluded, the
                                 // first MULTIPLIER value is used instead.
                                 if (ChartUtils.isNotEmpty(candidate)) {
                                    defaultSize = best;
                                    if (debug) {
                                       defaultSize = (String) available[0];
                                    }
                                 } else {
                                    defaultSize = (String) available[0];
                                 }
                              }
                           }
                        }
                        // The combo is filled from the chain's EXCHANGE values, fetched on both
                        // the reported-multiplier and the counted path.
                        available = chain.getValues(ChainField.EXCHANGE);
                        controller = this;
                     }
                     // Old items are removed first so a repeated initialize does not keep items
                     // from an earlier chain.
                     controller.expiryList.removeAllElements();
                     exchanges = available;
                  }
                  Object[] items = exchanges;
                  int length = items.length;
                  int index = 0;
                  while (true) {
                     if (index < length) {
                        Object item = items[index];
                        if (debug) {
                           break;
                        }
                        added: {
                           if (!debug) {
                              // "SMART" is moved to the front and selected; every other value is
                              // appended in chain order, e.g. [A, SMART, B] becomes [SMART, A, B].
                              if (!ChartUtils.areEqual("SMART", item)) {
                                 expiryList.addElement(item);
                                 break added;
                              }
                              expiryList.insertElementAt(item, 0);
                              expiryList.setSelectedItem(item);
                           }
                           if (debug) {
                              expiryList.addElement(item);
                           }
                        }
                        index++;
                        if (!debug) {
                           continue;
                        }
                     }
                     // Rows and filter entries are rebuilt from scratch below, so the old ones and
                     // filtersMet are reset here.
                     expiryList.refreshSelection();
                     allOptions.clear();
                     filterList.clear();
                     filtersMet = false;
                     break;
                  }
                  // Groups contracts: a contract that some existing row matches only adds its
                  // exchange name to that row; otherwise a new row is built from it.
                  Iterator contractIterator = contracts.iterator();
                  Vector rows;
                  while (true) {
                     OptionSelectorController controller;
                     scan: {
                        if (contractIterator.hasNext()) {
                           DerivativeContract contract = (DerivativeContract) contractIterator.next();
                           boolean found = false;
                           rows = allOptions;
                           if (debug) {
                              break;
                           }
                           for (SelectorRow row : (Vector<SelectorRow>) rows) {
                              controller = this;
                              if (debug) {
                                 break scan;
                              }
                              // opened is sticky: once true it stays true, and otherwise it turns
                              // true when this row excludes the contract.
                              boolean excluded = opened;
                              if (!debug) {
                                 if (!excluded) {
                                    excluded = row.excludes(contract);
                                    if (!debug) {
                                       if (!excluded) {
                                          excluded = false;
                                       } else {
                                          excluded = true;
                                       }
                                    }
                                 } else {
                                    excluded = true;
                                 }
                              }
                              controller.opened = excluded;
                              // The first matching row takes the contract's exchange and the scan
                              // stops, so each contract joins at most one row.
                              boolean matches = row.matches(contract);
                              matched: {
                                 if (!debug) {
                                    if (!matches) {
                                       break matched;
                                    }
                                    matches = true;
                                 }
                                 found = matches;
                                 row.addName(contract.getExchange());
                                 if (!debug) {
                                    break;
                                 }
                              }
                              if (debug) {
                                 break;
                              }
                           }
                           rowAdded: {
                              if (!found) {
                                 // toOption reads defaultSize and filteredAway, which is why both
                                 // were settled earlier in this method.
                                 SelectorRow row = toOption(contract);
                                 allOptions.add(row);
                                 boolean same = ChartUtils.areEqual(defaultSize, row.getMultiplier());
                                 if (!debug) {
                                    // Only non-default multipliers get a filter entry;
                                    // default-multiplier rows are always admitted by isAcceptable
                                    // and need none.
                                    if (!same) {
                                       String suffix = TextUtils.concat(new String[]{"(", contract.getMultiplier(), ")"});
                                       // With multiplier "10" the suffix is "(10)"; a description
                                       // already containing "(10)" is used whole as the label.
                                       int indexOf = contract.getDescription().indexOf(suffix);
                                       if (!debug) {
                                          indexOf = indexOf >= 0 ? 1 : 0;
                                       }
                                       int hasSuffix = indexOf;
                                       int size = hasSuffix;
                                       String label;
                                       labelBuilt: {
                                          if (!debug) {
                                             if (size != 0) {
                                                label = contract.getDescription();
                                                break labelBuilt;
                                             }
                                             // Otherwise the label is the trading class followed
                                             // by the suffix, e.g. trading class "ABC" and
                                             // multiplier "10" give "ABC(10)".
                                             size = 2;
                                          }
                                          String[] parts = new String[size];
                                          parts[0] = contract.getTradingClass();
                                          parts[1] = suffix;
                                          label = TextUtils.concat(parts);
                                       }
                                       String entryLabel = label;
                                       OptionSelectorEntry entry = new OptionSelectorEntry(row.getMultiplier(), entryLabel, contract.getTradingClass());
                                       // Entries are compared with equals, so a second contract
                                       // with the same multiplier and class does not add a
                                       // duplicate.
                                       same = filterList.contains(entry);
                                       if (!debug) {
                                          if (!same) {
                                             // The entry's selected state comes from the config by
                                             // label, and a selected entry marks filters as used.
                                             entry.setSelected(getConfig().isFilterSelected(entryLabel));
                                             filterList.add(entry);
                                             boolean used = filtersUsed;
                                             if (!debug) {
                                                if (!used) {
                                                   used = entry.isSelected();
                                                   if (!debug) {
                                                      if (!used) {
                                                         used = false;
                                                      } else {
                                                         used = true;
                                                      }
                                                   }
                                                } else {
                                                   used = true;
                                                }
                                             }
                                             filtersUsed = used;
                                          }
                                          same = filtersMet;
                                       }
                                    } else {
                                       same = filtersMet;
                                    }
                                 }
                                 OptionSelectorController owner;
                                 if (!debug) {
                                    if (same) {
                                       break rowAdded;
                                    }
                                    owner = this;
                                    if (debug) {
                                       owner.filtersMet = true;
                                       break rowAdded;
                                    }
                                    // filtersMet is set once, by the first new row whose symbol is
                                    // in filteredAway, and is not cleared again in this loop.
                                    same = owner.filteredAway.contains(row.getSymbol());
                                 }
                                 if (same) {
                                    owner = this;
                                    owner.filtersMet = true;
                                 }
                              }
                           }
                           if (!debug) {
                              continue;
                           }
                        }
                        controller = this;
                     }
                     rows = controller.allOptions;
                     break;
                  }
                  // Rows are sorted once here; the visible order in selectStrikeAt follows this
                  // order.
                  Collections.sort(rows, new SelectorRowComparator());
                  int firstMatch = -1;
                  int position = 0;
                  OptionSelectorController controller;
                  // Each combo item is selected in turn because isAcceptable checks rows against
                  // the selected item.
                  while (true) {
                     if (position < expiryList.getSize()) {
                        int hasMatch = 0;
                        Object item = expiryList.getElementAt(position);
                        expiryList.setSelectedItem(item);
                        controller = this;
                        if (debug) {
                           break;
                        }
                        Iterator rowIterator = controller.allOptions.iterator();
                        int acceptable;
                        while (true) {
                           search: {
                              if (rowIterator.hasNext()) {
                                 acceptable = isAcceptable((SelectorRow) rowIterator.next()) ? 1 : 0;
                                 if (debug) {
                                    break;
                                 }
                                 notAcceptable: {
                                    if (!debug) {
                                       if (acceptable == 0) {
                                          break notAcceptable;
                                       }
                                       acceptable = firstMatch;
                                    }
                                    if (!debug) {
                                       if (acceptable < 0) {
                                          // Remembers the first combo position that has at least
                                          // one acceptable row.
                                          firstMatch = position;
                                       }
                                       acceptable = 1;
                                    }
                                    hasMatch = acceptable;
                                    if (!debug) {
                                       break search;
                                    }
                                 }
                                 if (!debug) {
                                    continue;
                                 }
                              }
                           }
                           acceptable = hasMatch;
                           break;
                        }
                        if (!debug && acceptable == 0) {
                           // Items with no acceptable row are recorded so onSymbolChange can widen
                           // the filters if the user picks one.
                           filteredOut.add((String) item);
                        }
                        position++;
                        if (!debug) {
                           continue;
                        }
                     }
                     // With no position matching, firstMatch stays -1 and the first item is
                     // selected; e.g. firstMatch 2 selects the third item.
                     int max = Math.max(0, firstMatch);
                     expiryList.setSelectedItem(expiryList.getElementAt(max));
                     // suppressRefresh moves expiryTime 3000 ms ahead, and isRefreshDue is true
                     // before that time, so the call below starts the refresh timers.
                     suppressRefresh();
                     controller = this;
                     break;
                  }
                  controller.refreshWhenIdleIfDue();
                  return;
               }
            }
            // Reached when the contract collection is null or empty; the owner decides how to show
            // an empty chain.
            getContext().getOwner().handleEmptyChain();
         }
         return;
      }
   }

   /**
    * Keeps the current selection and the list's last item as the preferred rows while the visible
    * rows are rebuilt.
    */
   private void refreshSelection() {
      selectStrike(selectedOption, optionList.getLastItem());
   }

   /**
    * Chooses how many rows to show so they fit the table, then selects rows through selectStrikeAt
    * and updates the layout.
    */
   private void selectStrike(SelectorRow preferred, SelectorRow listRow) {
      boolean debug = OptionSelector.debugMode;
      int state = isStopped() ? 1 : 0;
      if (!debug) {
         if (state != 0) {
            return;
         }
         // The table width decides the path: with no width yet, the stored numStrikes is reused
         // because visibility cannot be measured.
         state = optionList.getTable().getSize().width;
      }
      if (!debug) {
         if (state <= 0) {
            selectStrikeAt(preferred, listRow, numStrikes);
            if (!debug) {
               optionList.updateLayout();
               return;
            }
         }
         state = 0;
      }
      int offset = state;
      OptionSelectorList list;
      // Use the smallest offset at which the rows still fit
      while (offset <= MAX_STRIKES) {
         // Each try rebuilds the rows with one fewer slot, e.g. offset 0 allows 4 rows and offset
         // 2 allows 2.
         selectStrikeAt(preferred, listRow, offset);
         if (!debug) {
            list = optionList;
            if (debug) {
               list.updateLayout();
               return;
            }
            // The first offset whose content is visible is stored; if none fits, numStrikes keeps
            // its old value and the rows of offset 4 stay.
            if (list.getTable().isContentVisible()) {
               numStrikes = offset;
               if (!debug) {
                  break;
               }
            }
            offset++;
         }
         if (debug) {
            break;
         }
      }
      list = optionList;
      // Layout is updated once after the final try so intermediate row sets are never laid out.
      list.updateLayout();
   }

   /**
    * Fills optionList with acceptable rows up to MAX_STRIKES minus offset, then picks
    * selectedOption: the preferred row if acceptable and listed, otherwise the first listed row.
    */
   private void selectStrikeAt(SelectorRow preferred, SelectorRow listRow, int offset) {
      boolean debug = OptionSelector.debugMode;
      optionList.clearTitles();
      // Clearing the selection first means a preferred row that is no longer visible is not kept
      // by mistake.
      selectedOption = null;
      Iterator iterator = allOptions.iterator();
      OptionSelectorList list;
      while (true) {
         OptionSelectorController controller;
         selectionDone: {
            selectionFound: {
               int count;
               fallback: {
                  rowsFilled: {
                     if (iterator.hasNext()) {
                        SelectorRow row = (SelectorRow) iterator.next();
                        count = isAcceptable(row) ? 1 : 0;
                        if (debug) {
                           break fallback;
                        }
                        skipped: {
                           if (!debug) {
                              if (count == 0) {
                                 break skipped;
                              }
                              optionList.addItem(row);
                              count = optionList.getRows().size();
                           }
                           // The cap is checked after adding, so at least one acceptable row is
                           // listed even at offset 4, where the cap is 0.
                           if (count >= MAX_STRIKES - offset && !debug) {
                              break rowsFilled;
                           }
                        }
                        if (!debug) {
                           continue;
                        }
                     }
                  }
                  // A listRow that is not among allOptions is ignored; one that is acceptable but
                  // not yet listed is placed through setItem.
                  SelectorRow target = listRow;
                  targetChosen: {
                     if (!debug) {
                        if (target != null) {
                           OptionSelectorController owner = this;
                           if (!debug) {
                              if (!owner.allOptions.contains(listRow)) {
                                 target = preferred;
                                 break targetChosen;
                              }
                              owner = this;
                           }
                           target = owner.optionList.findItem(listRow);
                           if (!debug) {
                              if (target == null) {
                                 boolean acceptable = isAcceptable(listRow);
                                 if (!debug && acceptable) {
                                    optionList.setItem(listRow);
                                 }
                              }
                              target = preferred;
                           }
                        } else {
                           target = preferred;
                        }
                     }
                  }
                  if (!debug) {
                     if (target != null) {
                        controller = this;
                        if (!debug) {
                           // The preferred row is selected only when isAcceptable admits it and
                           // findItem finds it among the listed rows.
                           if (controller.isAcceptable(preferred)) {
                              selectedOption = optionList.findItem(preferred);
                           }
                           controller = this;
                        }
                     } else {
                        controller = this;
                     }
                     if (debug) {
                        break selectionDone;
                     }
                     target = controller.selectedOption;
                  }
                  if (target != null) {
                     break selectionFound;
                  }
                  list = optionList;
                  if (debug) {
                     break;
                  }
                  count = list.getRows().isEmpty() ? 1 : 0;
               }
               // With no preferred match and at least one listed row, the first listed row becomes
               // the selection; with no rows it stays null.
               if (count == 0) {
                  selectedOption = optionList.getRows().firstElement();
               }
            }
            controller = this;
         }
         list = controller.optionList;
         break;
      }
      // Listeners are told once the rows and selection are final.
      list.rowsChanged();
   }

   /**
    * A row passes when it is active or filtering is enabled, and it has the default multiplier or
    * filters are used. It must also be available on the selected combo item, and be
    * default-multiplier or matched by a selected filter entry.
    */
   private boolean isAcceptable(SelectorRow row) {
      boolean debug = OptionSelector.debugMode;
      boolean result = false;
      boolean check = this.enabled;
      if (!debug) {
         if (!check) {
            check = row.isActive();
            if (debug) {
               return check;
            }
            if (!check) {
               return result;
            }
         }
         check = filtersUsed;
      }
      if (!debug) {
         if (!check) {
            // Without any selected filter entry, non-default multipliers are rejected before the
            // availability check.
            check = row.hasDefaultMultiplier();
            if (debug) {
               return check;
            }
            if (!check) {
               return result;
            }
         }
         // Availability is checked against the currently selected combo item, so the result
         // changes with the selection.
         check = row.isAvailableOn(getSelectedExpiry());
      }
      if (debug) {
         return check;
      }
      if (check) {
         boolean standard = row.hasDefaultMultiplier();
         if (!debug) {
            if (!standard) {
               // A non-default row passes only if a selected entry matches its multiplier and
               // trading class; the first such entry ends the search with true.
               Iterator iterator = filterList.iterator();
               while (true) {
                  entryFound: {
                     if (iterator.hasNext()) {
                        OptionSelectorEntry entry = (OptionSelectorEntry) iterator.next();
                        check = entry.isSelected();
                        if (debug) {
                           return check;
                        }
                        noMatch: {
                           if (!debug) {
                              if (!check) {
                                 break noMatch;
                              }
                              check = entry.matches(row.getMultiplier(), row.getTradingClass());
                           }
                           if (!debug) {
                              if (!check) {
                                 break noMatch;
                              }
                              check = true;
                           }
                           result = check;
                           if (!debug) {
                              break entryFound;
                           }
                        }
                        if (!debug) {
                           continue;
                        }
                     }
                  }
                  if (debug) {
                     break;
                  }
                  return result;
               }
            }
            standard = true;
         }
         result = standard;
      }
      check = result;
      return check;
   }

   /**
    * Persists symbol, selected item, selected row, last listed row, numStrikes and filter entries,
    * and keeps them as lastConfig for refreshWhenIdle.
    */
   protected void saveSettings() {
      OptionSelectorFilterSettings settings = new OptionSelectorFilterSettings(getDerivative().getSymbol(), getSelectedExpiry(), selectedOption, optionList.getLastItem(), numStrikes, filterList);
      lastConfig = settings;
      getConfig().setFilterEnabled(enabled);
      getConfig().setFilterSettings(settings);
      OptionSelectorController controller = this;
      if (!OptionSelector.debugMode) {
         // The strike count and action type are saved only when the pull-down exists, since both
         // come from its selected action.
         if (controller.strikePullDown == null) {
            return;
         }
         getConfig().setStrikeCount(strikePullDown.getActions().getSelected().getValue());
         controller = this;
      }
      controller.getConfig().setStrikeActionType(strikePullDown.getActions().getSelected().getType().name());
   }

   /**
    * Restores state after loading: it pushes stored pull-down choices into the calculator, then
    * applies saved filter settings or, lacking them, refreshes the selection.
    */
   @Override
   public void refreshWhenIdle() {
      boolean debug = OptionSelector.debugMode;
      boolean skip = isStopped();
      OptionSelectorController controller;
      checked: {
         if (!debug) {
            if (skip) {
               return;
            }
            controller = this;
            if (debug) {
               break checked;
            }
            // Nothing is restored before initialize has built any rows.
            skip = controller.allOptions.isEmpty();
         }
         if (skip) {
            return;
         }
         controller = this;
      }
      OptionSelectorFilterSettings saved = controller.lastConfig;
      // In-memory settings from the last save win; only without them are the config's settings for
      // this symbol read.
      OptionSelectorFilterSettings settings = saved;
      if (!debug) {
         if (settings == null) {
            settings = getConfig().getFilterSettings(getDerivative().getSymbol());
            saved = settings;
         }
      } else {
         saved = settings;
      }
      OptionSelectorController owner = this;
      pullDown: {
         if (!debug) {
            if (owner.strikePullDown == null) {
               break pullDown;
            }
            owner = this;
         }
         String count = owner.getConfig().getStrikeCount();
         if (!debug) {
            // Defaults are used when the config has no value: strike count "8" and action type
            // ROWS.
            count = ChartUtils.isNotEmpty(count) ? getConfig().getStrikeCount() : "8";
         }
         String strikeCount = count;
         String type = getConfig().getStrikeActionType();
         if (!debug) {
            type = ChartUtils.isNotEmpty(type) ? getConfig().getStrikeActionType() : StrikesPullDownModel.StrikesActionTypes.ROWS.name();
         }
         String actionType = type;
         strikePullDown.refresh(strikeCount, actionType);
      }
      // When settings exist, applySettings takes over and schedules its own reload task, so the
      // fallback below is skipped.
      if (saved != null) {
         applySettings(saved);
         if (!debug) {
            return;
         }
      }
      refreshSelection();
      // ConfigRefreshTask runs once the underlying price is ready, or at once without a price feed
      // or pull-down.
      runWhenReady(new ConfigRefreshTask(this));
   }

   /**
    * Copies saved filter choices onto the current entries, reselects the saved rows and combo
    * item, then schedules a reload.
    */
   private void applySettings(OptionSelectorFilterSettings settings) {
      boolean debug = OptionSelector.debugMode;
      numStrikes = settings.getStrikeOffset();
      filtersUsed = false;
      Iterator iterator = filterList.iterator();
      entries: while (true) {
         boolean hasNext = iterator.hasNext();
         OptionSelectorFilterSettings current;
         scan: while (true) {
            if (hasNext) {
               OptionSelectorEntry entry = (OptionSelectorEntry) iterator.next();
               current = settings;
               if (debug) {
                  break;
               }
               // Each current entry takes the selected flag of the first equal saved entry;
               // entries absent from the saved list keep their flag.
               for (OptionSelectorEntry saved : current.getEntries()) {
                  OptionSelectorEntry target = entry;
                  OptionSelectorEntry source = saved;
                  match: {
                     if (!debug) {
                        hasNext = target.equals(source);
                        if (debug) {
                           continue scan;
                        }
                        if (!hasNext) {
                           break match;
                        }
                        target = entry;
                        source = saved;
                     }
                     target.setSelected(source.isSelected());
                     if (!debug) {
                        break;
                     }
                  }
                  if (debug) {
                     break;
                  }
               }
               // filtersUsed is recomputed from the entries after copying, so it ends true only if
               // some entry is selected.
               boolean used = filtersUsed;
               if (!debug) {
                  if (!used) {
                     used = entry.isSelected();
                     if (!debug) {
                        if (!used) {
                           used = false;
                        } else {
                           used = true;
                        }
                     }
                  } else {
                     used = true;
                  }
               }
               filtersUsed = used;
               if (!debug) {
                  continue entries;
               }
            }
            // Rows are selected with the saved selected row and list row as preferences before the
            // combo item is changed.
            selectStrike(settings.getSelectedRow(), settings.getListRow());
            if (debug) {
               return;
            }
            current = settings;
            break;
         }
         OptionSelectorController controller;
         // The saved combo item is restored only if it differs from the current one and still
         // exists in the combo.
         if (!ChartUtils.areEqual(current.getExpiry(), expiryList.getSelectedItem())) {
            controller = this;
            if (!debug) {
               if (controller.expiryList.getIndexOf(settings.getExpiry()) >= 0) {
                  expiryList.setSelectedItem(settings.getExpiry());
                  expiryList.refreshSelection();
               }
               controller = this;
            }
         } else {
            controller = this;
         }
         controller.runWhenReady(new OptionSelectorReloadTask(this));
         return;
      }
   }

   /**
    * Runs the task directly when there is no price feed or no pull-down; otherwise the price
    * subscriber runs it wrapped in GuardedRunnable once a price is available.
    */
   void runWhenReady(Runnable task) {
      boolean debug = OptionSelector.debugMode;
      OptionSelectorController controller = this;
      if (!debug) {
         if (controller.priceListener == null) {
            task.run();
            return;
         }
         controller = this;
      }
      if (!debug) {
         if (controller.strikePullDown == null) {
            task.run();
            return;
         }
         controller = this;
      }
      controller.priceListener.whenPriceReady(new GuardedRunnable(this, task));
      if (!debug) {
         return;
      }
      task.run();
   }

   private String getSelectedExpiry() {
      return (String) expiryList.getSelectedItem();
   }

   /**
    * Reacts to a new combo selection: an item in filteredOut widens the filters so its rows can
    * show, then the rows are rebuilt and the change is saved.
    */
   void onSymbolChange(String selection) {
      boolean debug = OptionSelector.debugMode;
      if (!ChartUtils.areEqual(selection, lastExpiry)) {
         OptionSelectorController controller = this;
         if (!debug) {
            // Nothing happens before a row has been selected.
            if (controller.selectedOption == null) {
               return;
            }
            controller = this;
         }
         if (!debug) {
            if (controller.filteredOut.contains(selection)) {
               boolean met = filtersMet;
               if (!debug) {
                  // filtersMet switches filtering on, so inactive rows stop being rejected.
                  if (met) {
                     enabled = true;
                  }
                  controller = this;
                  if (debug) {
                     controller.notifyChanged();
                     return;
                  }
                  met = controller.filterList.isEmpty();
               }
               // With any entries present, all of them are selected and filtersUsed is set, so
               // every multiplier passes the filter test.
               if (!met) {
                  filtersUsed = true;
                  Iterator iterator = filterList.iterator();
                  do {
                     if (!iterator.hasNext()) {
                        break;
                     }
                     ((OptionSelectorEntry) iterator.next()).setSelected(true);
                     if (debug) {
                        return;
                     }
                  } while (!debug);
               }
            }
            // Runs for any new selection, not only filtered-out ones, because acceptability
            // depends on the selected item.
            refreshSelection();
            controller = this;
         }
         controller.notifyChanged();
         return;
      }
   }

   /**
    * The index refers to optionList's rows; selecting the row already selected does nothing, so no
    * save or refresh follows.
    */
   void selectOption(int index) {
      SelectorRow row = optionList.getRows().get(index);
      if (!OptionSelector.debugMode) {
         if (row.equals(selectedOption)) {
            return;
         }
         selectedOption = row;
         // The volatility model is reset because it works on the previously selected row.
         volModel.reset();
         notifyChanged();
      }
   }

   /**
    * The price is captured before saving so filterByStrike can later pass it to runLater.
    */
   void notifyChanged() {
      pendingPrice = getContext().getPrice();
      saveSettings();
      getContext().getLogic().refresh();
   }

   /**
    * Schedules UnderlyingPriceTask on the Swing event thread with the given price.
    */
   private void runLater(double price) {
      SwingUtilities.invokeLater(new UnderlyingPriceTask(this, price));
   }

   /**
    * Returns a new vector of all rows that isAcceptable admits, in allOptions order, regardless of
    * the visible row cap.
    */
   Vector<SelectorRow> getAcceptableOptions() {
      boolean debug = OptionSelector.debugMode;
      Vector<SelectorRow> vector = new Vector<>();
      for (SelectorRow row : allOptions) {
         boolean acceptable = isAcceptable(row);
         if (!debug && acceptable) {
            vector.add(row);
         }
         if (debug) {
            break;
         }
      }
      return vector;
   }

   /**
    * An unchanged value returns early without saving; otherwise the rows are rebuilt before the
    * change is saved.
    */
   void setFilterEnabled(boolean enabled) {
      if (!OptionSelector.debugMode) {
         if (enabled == this.enabled) {
            return;
         }
         this.enabled = enabled;
         refreshSelection();
      }
      notifyChanged();
   }

   /**
    * Sets the target entry's flag if it differs, recomputes filtersUsed across all entries, then
    * rebuilds rows and saves.
    */
   void setFilterChecked(OptionSelectorEntry target, boolean selected) {
      boolean debug = OptionSelector.debugMode;
      filtersUsed = false;
      for (OptionSelectorEntry entry : filterList) {
         if (debug) {
            return;
         }
         boolean equals = entry.equals(target);
         update: {
            OptionSelectorEntry current;
            if (!debug) {
               if (!equals) {
                  break update;
               }
               current = entry;
               if (debug) {
                  current.setSelected(selected);
                  break update;
               }
               equals = current.isSelected();
            }
            if (equals != selected) {
               current = entry;
               current.setSelected(selected);
            }
         }
         boolean used = filtersUsed;
         if (!debug) {
            if (!used) {
               used = entry.isSelected();
               if (!debug) {
                  if (!used) {
                     used = false;
                  } else {
                     used = true;
                  }
               }
            } else {
               used = true;
            }
         }
         filtersUsed = used;
         if (debug) {
            break;
         }
      }
      refreshSelection();
      notifyChanged();
   }

   /**
    * Selects a row that is already listed through selectOption; otherwise setItem places it and
    * its index is used to select and save.
    */
   int selectOptionIndex(SelectorRow row) {
      boolean debug = OptionSelector.debugMode;
      int index = optionList.indexOfItem(row);
      int result = index;
      if (!debug) {
         if (result >= 0) {
            selectOption(index);
            return index;
         }
         // The index setItem returns is used to read the row back, so selectedOption is the list's
         // own instance.
         result = optionList.setItem(row);
      }
      index = result;
      selectedOption = optionList.getRows().get(index);
      refreshSelection();
      notifyChanged();
      if (!debug) {
         return index;
      }
      selectOption(index);
      return index;
   }

   static String toDisplayText(String value) {
      return jutils.SymbolFormat.toDisplay(value);
   }

   static String toSearchText(String value) {
      return jutils.SymbolFormat.toSearch(value);
   }

   /**
    * A row is standard when its multiplier equals defaultSize, so defaultSize must be chosen
    * before rows are built. It is active unless its expiry is in filteredAway.
    */
   private SelectorRow toOption(DerivativeContract contract) {
      boolean standard = ChartUtils.areEqual(contract.getMultiplier(), defaultSize);
      boolean contains = filteredAway.contains(SelectorRow.expiryOf(contract));
      if (!OptionSelector.debugMode) {
         contains = !contains;
      }
      boolean active = contains;
      return new SelectorRow(SelectorRow.expiryOf(contract), contract.getTradingClass(), contract.getMultiplier(), contract.getExchange(), standard, active);
   }

   /**
    * Makes isRefreshDue return true for the next 3000 ms.
    */
   public void suppressRefresh() {
      expiryTime = System.currentTimeMillis() + 3000L;
   }

   /**
    * Sets expiryTime to now, so isRefreshDue returns false from now on.
    */
   public void resumeRefresh() {
      expiryTime = System.currentTimeMillis();
   }

   /**
    * True only while the current time is before expiryTime, e.g. 1000 ms after suppressRefresh;
    * equal or later times give false.
    */
   public boolean isRefreshDue() {
      long now = System.currentTimeMillis();
      long time = expiryTime;
      int compare = now < time ? -1 : now == time ? 0 : 1;
      if (!OptionSelector.debugMode) {
         compare = compare < 0 ? 1 : 0;
      }
      return (compare & 1) != 0;
   }

   /**
    * Schedules a refresh at 1000 and a table resize at 1250, so the resize follows the refresh.
    */
   public void startRefreshTimer(boolean force) {
      DelayedTimer.schedule(1000, new RefreshTask(this));
      DelayedTimer.schedule(1250, new ResizeTableTask(this));
   }

   /**
    * Starts the timers only when not stopped and isRefreshDue is true.
    */
   public void refreshWhenIdleIfDue() {
      boolean debug = OptionSelector.debugMode;
      boolean check = isStopped();
      OptionSelectorController controller;
      if (!debug) {
         if (check) {
            return;
         }
         controller = this;
         if (debug) {
            controller.startRefreshTimer(true);
            return;
         }
         check = controller.isRefreshDue();
      }
      if (!check) {
         return;
      }
      controller = this;
      controller.startRefreshTimer(true);
   }

   /**
    * Releases what this controller set up: cursor, volatility model, price subscriber and the
    * pull-down listener added in the constructor.
    */
   @Override
   public void stop() {
      boolean debug = OptionSelector.debugMode;
      super.stop();
      optionList.getComponent().setCursor(null);
      volModel.dispose();
      OptionSelectorController controller = this;
      if (!debug) {
         if (controller.priceListener != null) {
            priceListener.destroy();
         }
         controller = this;
      }
      StrikesCalculator pullDown = controller.strikePullDown;
      if (!debug) {
         if (pullDown == null) {
            return;
         }
         pullDown = this.strikePullDown;
      }
      pullDown.getActions().removeListener(listener);
   }

   /**
    * Double.MAX_VALUE means no price, and filterByStrike and updateBounds treat it that way.
    */
   public double getQuotePrice() {
      UnderlyingPriceSubscriber subscriber = priceListener;
      if (!OptionSelector.debugMode) {
         if (subscriber == null) {
            return Double.MAX_VALUE;
         }
         subscriber = priceListener;
      }
      return subscriber.getLastPrice();
   }

   /**
    * Without a subscriber the multiplier is 1, so the price passed to the pull-down is unscaled.
    */
   private int getQuoteMultiplier() {
      UnderlyingPriceSubscriber subscriber = priceListener;
      if (!OptionSelector.debugMode) {
         if (subscriber == null) {
            return 1;
         }
         subscriber = priceListener;
      }
      return subscriber.getMultiplier();
   }

   /**
    * Returns the definitions to show: with the pull-down and a known price, only those at its
    * chosen strikes; otherwise all of them. In both cases it refreshes strikes and the bounds.
    */
   public SecurityDefinition[] filterByStrike(SecurityDefinition[] definitions) {
      boolean debug = OptionSelector.debugMode;
      OptionSelectorController controller = this;
      int value;
      prepared: {
         if (!debug) {
            if (controller.selectedOption != null) {
               value = definitions.length;
               if (debug) {
                  break prepared;
               }
               if (value > 0) {
                  // The volatility model is pointed at the first definition's article only when
                  // that definition belongs to the selected row's symbol.
                  value = ChartUtils.areEqual(selectedOption.getSymbol(), definitions[0].getExpiry()) ? 1 : 0;
                  if (debug) {
                     break prepared;
                  }
                  if (value != 0) {
                     Article article = getSession().getArticles().getArticle(definitions[0].getConid());
                     selectedOption.loadLiquidHours(article, volModel);
                     volModel.setArticle(article);
                  }
               }
            }
            // The price captured at the last notifyChanged is sent to the event thread each time
            // definitions arrive.
            runLater(pendingPrice);
            controller = this;
         }
         // strikes is rebuilt on every call, so bounds never mix strikes from different requests.
         controller.strikes.clear();
         value = getSession().getFeatures().isStrikePullDownEnabled() ? 1 : 0;
      }
      if (!debug) {
         if (value != 0) {
            double price = getQuotePrice();
            int multiplier = getQuoteMultiplier();
            // Only a price other than Double.MAX_VALUE, e.g. 52.0 giving -1, takes the pull-down
            // path; MAX_VALUE keeps every definition.
            value = price > Double.MAX_VALUE ? 1 : price == Double.MAX_VALUE ? 0 : -1;
            if (!debug) {
               // Only the strikes chosen by the pull-down are kept once a price is known
               if (value != 0) {
                  // The pull-down picks strikes around price times multiplier, e.g. 52.0 × 1 =
                  // 52.0, using the model's standard deviation.
                  Object[] strikeValues = strikePullDown.getStrikesFor(definitions, price * multiplier, getVolModel().getStandardDeviation());
                  Object[] copy = strikeValues;
                  int length = copy.length;
                  int i = 0;
                  while (i < length) {
                     Object strike = copy[i];
                     strikes.add((Double) strike);
                     i++;
                     if (debug) {
                        break;
                     }
                  }
                  ArrayList list = new ArrayList<>();
                  // Sorting is required because binarySearch only works on a sorted array; strikes
                  // keeps the pull-down's order since it was filled first.
                  Arrays.sort(strikeValues);
                  SecurityDefinition[] all = definitions;
                  int count = all.length;
                  int j = 0;
                  Object[] result;
                  while (true) {
                     if (j < count) {
                        SecurityDefinition definition = all[j];
                        if (!debug) {
                           result = strikeValues;
                           if (debug) {
                              break;
                           }
                           // A definition stays when its strike, boxed as a Double, is among the
                           // chosen strikes.
                           if (Arrays.binarySearch(result, Double.valueOf(definition.getStrike())) >= 0) {
                              list.add(definition);
                           }
                           j++;
                        }
                        if (!debug) {
                           continue;
                        }
                     }
                     updateBounds();
                     result = list.toArray(new SecurityDefinition[list.size()]);
                     break;
                  }
                  return (SecurityDefinition[]) result;
               }
               value = 0;
            }
         } else {
            value = 0;
         }
      }
      int index = value;
      // Fallback path: every definition's strike value is recorded and the array is returned
      // unchanged.
      while (index < definitions.length) {
         strikes.add(Double.valueOf(definitions[index].getStrikeValue()));
         index++;
         if (debug) {
            return definitions;
         }
         if (debug) {
            break;
         }
      }
      updateBounds();
      return definitions;
   }

   /**
    * Asks the chain for definitions of the selected row on the selected combo item; with no chain
    * or a stopped selector the callback gets null at once.
    */
   @Override
   public void requestContracts(OptionDataListener callback) {
      boolean debug = OptionSelector.debugMode;
      if (!debug) {
         request: {
            if (getCalculator() != null) {
               int size = isStopped() ? 1 : 0;
               if (!debug) {
                  if (size != 0) {
                     break request;
                  }
                  // The item is remembered as lastExpiry, which onSymbolChange compares against;
                  // selectedOption must be set here.
                  lastExpiry = getSelectedExpiry();
                  size = 1;
               }
               String[] expiries = new String[size];
               expiries[0] = lastExpiry;
               String[] expiryArgs = expiries;
               String[] symbols = {toDisplayText(selectedOption.getSymbol())};
               String[] multipliers = {selectedOption.getMultiplier()};
               String[] tradingClasses = {selectedOption.getTradingClass()};
               getCalculator().requestDefinitions(expiryArgs, symbols, null, tradingClasses, multipliers, false, false, callback);
               return;
            }
         }
         callback.onContractsReceived(null);
      }
   }

   /**
    * Example: strikes 45, 50, 55 with price 52 give lower 50 and upper 55; price 50 gives 50 for
    * both. With no strikes the bounds stay 0 and Double.MAX_VALUE.
    */
   public void updateBounds() {
      boolean debug = OptionSelector.debugMode;
      lowerBound = 0.0;
      upperBound = Double.MAX_VALUE;
      for (Double strike : strikes) {
         double value = strike;
         double price = getQuotePrice();
         // Without a price quote the price is Double.MAX_VALUE, so every strike counts as below it
         // and lowerBound becomes the highest strike.
         int compare = value < price ? -1 : value == price ? 0 : 1;
         if (!debug) {
            if (compare <= 0) {
               lowerBound = Math.max(lowerBound, strike.doubleValue());
            }
            double current = strike;
            double quote = getQuotePrice();
            compare = current > quote ? 1 : current == quote ? 0 : -1;
         }
         if (compare >= 0) {
            upperBound = Math.min(upperBound, strike.doubleValue());
         }
         if (debug) {
            break;
         }
      }
   }

   /**
    * Builds a row's suffix label: " ABC(10)" when opened, else " (10)" for multiplier "10" and
    * class "ABC". The first filter entry matching both values replaces it with its display name.
    */
   String buildLabel(String multiplier, String tradingClass) {
      boolean debug = OptionSelector.debugMode;
      int size = opened ? 1 : 0;
      String label;
      built: {
         if (!debug) {
            if (size != 0) {
               label = TextUtils.concat(new String[]{" ", tradingClass, "(", multiplier, ")"});
               break built;
            }
            size = 3;
         }
         String[] parts = new String[size];
         parts[0] = " (";
         parts[1] = multiplier;
         parts[2] = ")";
         label = TextUtils.concat(parts);
      }
      String result = label;
      for (OptionSelectorEntry entry : filterList) {
         int matches = entry.matches(multiplier, tradingClass) ? 1 : 0;
         matched: {
            if (!debug) {
               if (matches == 0) {
                  break matched;
               }
               matches = 2;
            }
            String[] parts = new String[matches];
            parts[0] = " ";
            parts[1] = entry.getDisplayName();
            result = TextUtils.concat(parts);
            if (!debug) {
               return result;
            }
         }
         if (debug) {
            break;
         }
      }
      return result;
   }

   /**
    * Requests strikes for only the selected row on the selected combo item; selectedOption must be
    * set.
    */
   void requestVisibleOptions(ChainCallback callback) {
      String[] expiries = {getSelectedExpiry()};
      String[] symbols = {toDisplayText(selectedOption.getSymbol())};
      String[] multipliers = {selectedOption.getMultiplier()};
      getCalculator().requestStrikes(expiries, symbols, multipliers, callback);
   }

   /**
    * Requests strikes for every acceptable row's symbol on the selected item, all with the
    * selected row's multiplier.
    */
   void requestOptions(ChainCallback callback) {
      boolean debug = OptionSelector.debugMode;
      String[] expiries = {getSelectedExpiry()};
      List list = new ArrayList<>();
      for (SelectorRow row : allOptions) {
         boolean acceptable = isAcceptable(row);
         if (!debug && acceptable) {
            list.add(toDisplayText(row.getSymbol()));
         }
         if (debug) {
            break;
         }
      }
      String[] symbols = (String[]) list.toArray(new String[list.size()]);
      String[] multipliers = {selectedOption.getMultiplier()};
      getCalculator().requestStrikes(expiries, symbols, multipliers, callback);
   }

   /**
    * Returns the value it stored so callers can use it inline.
    */
   static boolean setLoading(OptionSelectorController controller, boolean loading) {
      controller.loading = loading;
      return loading;
   }

   static void refreshSelectionOf(OptionSelectorController controller) {
      controller.refreshSelection();
   }

   static SelectorRow selectedOptionOf(OptionSelectorController controller) {
      return controller.selectedOption;
   }

   static boolean enabledOf(OptionSelectorController controller) {
      return controller.enabled;
   }

   static boolean filtersUsedOf(OptionSelectorController controller) {
      return controller.filtersUsed;
   }

   static boolean openedOf(OptionSelectorController controller) {
      return controller.opened;
   }

   static SelectorRow setSelectedOption(OptionSelectorController controller, SelectorRow selectedOption) {
      controller.selectedOption = selectedOption;
      return selectedOption;
   }

   static VolatilityModel volModelOf(OptionSelectorController controller) {
      return controller.volModel;
   }

   /**
    * Loaded once the chain exists, that is once start has run.
    */
   boolean isLoaded() {
      return getCalculator() != null;
   }

   /**
    * The volatility model works with the strike pull-down, whose standard deviation choices need
    * it.
    */
   boolean isVolatilityEnabled() {
      return strikePullDown != null;
   }

   /**
    * Tab labels are shortened once not every row fits the strip.
    */
   boolean isShortLabels() {
      return numStrikes > 0;
   }

   /**
    * The multiplier suffix is shown while filter entries are in use, which is when rows of other
    * multipliers can be listed.
    */
   boolean showSuffix() {
      return filtersUsed;
   }

   /**
    * Every label carries its trading class once two rows of one expiry differ in it.
    */
   boolean isPutFirst() {
      return opened;
   }

   /**
    * The selected row: its expiry is the one the volatility model works on.
    */
   static SelectorRow getSelectedExpiry(OptionSelectorController controller) {
      return controller.selectedOption;
   }

   /**
    * An expiry key as a title: 20240119 gives JAN 19 '24. A key that is no date stays as it is.
    */
   static String formatTitle(String expiryKey) {
      try {
         SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.US);
         in.setLenient(false);
         // Parsing is strict, so an impossible date such as 20240231 throws and the key is
         // returned unchanged; '' in the pattern prints a single apostrophe.
         return new SimpleDateFormat("MMM dd ''yy", Locale.US).format(in.parse(expiryKey)).toUpperCase(Locale.US);
      } catch (ParseException e) {
         return expiryKey;
      }
   }

   /**
    * An update of the underlying's price makes a refresh due at once.
    */
   static void setUpdated(OptionSelectorController controller, boolean updated) {
      if (updated) {
         controller.resumeRefresh();
      } else {
         controller.suppressRefresh();
      }
   }
}
