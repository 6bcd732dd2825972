/*
 * Keeps eleven per-row display features in step with the owning hub's layout columns, requested
 * fields and user settings: volatility, MA model, fundamentals, issuer fundamentals, snapshot
 * preference, model, section position and four field-driven flags. refresh recomputes each feature
 * through its has... check and stores it in a boolean or in snapshotPreference. Only when a stored
 * value changes does it send one shared RowAction to every row through owner.applyToRows. apply
 * instead copies the whole stored state onto a single row. The constructor registers settings and
 * configuration listeners and reset removes them; enable and disable attach or detach the layout
 * observer around a refresh.
 */
package jtable.row;

import java.beans.PropertyChangeListener;
import java.util.Observer;

import jclient.AppContext;
import jclient.RowAction;
import jclient.SnapshotSource;
import jclient.TableRow;
import jclient.record.SnapshotPreference;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.FieldSets;
import jcolumn.Layout;
import jcolumn.SectionPositionColumn;
import jcolumn.VolatilitySensitiveTickerColumn;
import jcolumn.bond.IssuerFundamentalsColumn;
import jcolumn.fundamentals.FundamentalsColumn;
import jcolumn.model.ModelColumn;
import jcolumn.optionstats.MAModelColumn;

import trader.configuration.ConfigurationListener;
import trader.option.data.OptionDataHub;

import obtator.jutils.DebugFlags;

import volatility.VolatilityColumn;

public class ColumnSettingsApplier {

   /**
    * Key under which displaySettingsListener is registered in the constructor. reset spells the
    * same key as a literal, so the two must stay identical or the removal will not match.
    */
   private static final String SETTINGS_KEY = "Configuration#Display#Settings";

   /**
    * Action singletons shared by every instance, grouped as on/off pairs per feature. refresh
    * hands one of each pair to owner.applyToRows; for volatility the pair is SHOW_IC and
    * PRINT_ROW.
    */
   private static final RowAction SHOW_IC = new ShowIcAction();
   private static final RowAction PRINT_ROW = new PrintRowVisitor();
   private static final RowAction SHOW_MA_MODEL = new ShowMaModelAction();
   private static final RowAction HIDE_MA_MODEL = new HideMaModelAction();
   private static final RowAction SHOW_FUNDAMENTALS = new ShowFundamentalsAction();
   private static final RowAction HIDE_FUNDAMENTALS = new HideFundamentalsAction();
   private static final RowAction SHOW_OC = new ShowOcAction();
   private static final RowAction HIDE_OC = new HideOcAction();
   private static final RowAction NONE = new NoneAction();
   private static final RowAction SNAPSHOT = new SnapshotAction();
   private static final RowAction CLEAR_IC = new ClearIcAction();
   private static final RowAction SHOW_WC = new ShowWcAction();
   private static final RowAction CLEAR_CELL = new ClearCellVisitor();
   private static final RowAction EXPAND_ROW = new ExpandRowVisitor();
   private static final RowAction COLLAPSE_ROW = new CollapseRowVisitor();
   private static final RowAction REFRESH_ROW = new RefreshRowVisitor();
   private static final RowAction SELECT_ROW = new SelectRowVisitor();
   private static final RowAction FOCUS_ROW = new FocusRowVisitor();
   private static final RowAction RESIZE_ROW = new ResizeRowVisitor();
   private static final RowAction GC_ROW = new GcRowVisitor();
   private static final RowAction HC_ROW = new HcRowVisitor();
   private static final RowAction SHOW_FLAG_SEVEN = new ShowFlagSevenAction();
   private static final RowAction HIDE_FLAG_SEVEN = new HideFlagSevenAction();
   /**
    * Not used by refresh; it is only handed out by lastAction().
    */
   private static final RowAction LAST_ACTION = new LastAction();

   /**
    * Hub whose layout, columns and requested fields are inspected, and whose rows receive every
    * action.
    */
   private final RowSelectionHub owner;
   /**
    * Master switch. When false, refresh turns off each column- or setting-driven feature, flag
    * seven and the snapshot preference. Flags four to six ignore it.
    */
   private boolean active;
   /**
    * Values last pushed to the rows. refresh compares against them so an action goes out only on a
    * change, and apply replays them.
    */
   private boolean volatilityApplied;
   private boolean maModelApplied;
   private boolean fundamentalsApplied;
   private boolean issuerApplied;
   private boolean modelApplied;
   private boolean sectionApplied;
   private boolean flagFour;
   private boolean flagFive;
   private boolean flagSix;
   /**
    * null means no preference, which rows receive as clearSnapshotPreference.
    */
   private SnapshotPreference snapshotPreference;
   private boolean flagSeven;
   /**
    * Held as fields so that the very instances registered earlier can be passed to the remove
    * calls later.
    */
   private final PropertyChangeListener settingsChangeListener;
   private final Observer layoutObserver;
   private final ConfigurationListener displaySettingsListener;

   /**
    * Looks up the AppContext singleton on each call rather than caching it.
    */
   private static AppContext settingsApi() {
      return AppContext.instance();
   }

   /**
    * Registers with the global settings right away, so every applier needs reset to unregister.
    * Nothing reaches the rows until enable, setActive or refresh runs.
    */
   public ColumnSettingsApplier(RowSelectionHub owner) {
      this.settingsChangeListener = new SettingsChangeListener(this);
      this.layoutObserver = new LayoutObserver(this);
      this.displaySettingsListener = new DisplaySettingsListener(this);
      this.owner = owner;
      settingsApi().propertyChangeSupport().addListener(this.settingsChangeListener);
      settingsApi().addConfigurationListener(SETTINGS_KEY, this.displaySettingsListener);
   }

   /**
    * True when an OptionDataHub owner reports needsVolatility, or when the layout has a
    * VolatilityColumn, or a VolatilitySensitiveTickerColumn while the layout is in volatility
    * mode. A null layout or null columns gives false, unless the OptionDataHub check already
    * succeeded.
    */
   private boolean hasVolatilityColumn() {
      boolean alt = RowSelectionHub.altFlow;
      RowSelectionHub hub = this.owner;
      if (!alt) {
         if (hub instanceof OptionDataHub) {
            if (((OptionDataHub)hub).needsVolatility()) {
               return true;
            }
         }
         hub = this.owner;
      }

      Layout layout = hub.layout();
      if (layout != null) {
         Columns columns = this.owner.columns();
         if (columns != null) {
            boolean volatilityMode = layout.isVolatilityMode();
            int i = 0;

            while(i < columns.size()) {
               Column col = columns.columnAt(i);
               boolean sensitive = col instanceof VolatilitySensitiveTickerColumn;
               if (alt) {
                  return sensitive;
               }

               // A sensitive ticker column counts only in volatility mode. With the mode off, a
               // layout whose only candidate is such a column yields false.
               if (sensitive && volatilityMode) {
                  return true;
               }

               if (col instanceof VolatilityColumn) {
                  return true;
               }

               ++i;
            }
         }
      }

      return false;
   }

   /**
    * Needs both the user's MA model setting and an MAModelColumn in the owner's columns. When the
    * setting is off, it returns false without scanning.
    */
   private boolean hasMaModelColumn() {
      boolean alt = RowSelectionHub.altFlow;
      boolean enabled = settingsApi().userSettings().isMaModelEnabled();
      if (alt) {
         return enabled;
      } else {
         if (enabled) {
            if (this.owner.layout() != null) {
               Columns columns = this.owner.columns();
               if (columns != null) {
                  int i = 0;

                  while(i < columns.size()) {
                     Column col = columns.columnAt(i);
                     if (alt) {
                        return col instanceof MAModelColumn;
                     }

                     if (col instanceof MAModelColumn) {
                        return true;
                     }

                     ++i;
                     if (alt) {
                        break;
                     }
                  }
               }
            }

            // Reached when the setting is on but no MAModelColumn was found, or the layout or
            // columns were null.
            enabled = false;
         }

         return enabled;
      }
   }

   /**
    * Same rule as hasMaModelColumn, with the fundamentals setting and FundamentalsColumn.
    */
   private boolean hasFundamentalsColumn() {
      boolean alt = RowSelectionHub.altFlow;
      boolean enabled = settingsApi().userSettings().fundamentalsSettings().isEnabled();
      if (alt) {
         return enabled;
      } else {
         if (enabled) {
            if (this.owner.layout() != null) {
               Columns columns = this.owner.columns();
               if (columns != null) {
                  int i = 0;

                  while(i < columns.size()) {
                     Column col = columns.columnAt(i);
                     if (alt) {
                        return col instanceof FundamentalsColumn;
                     }

                     if (col instanceof FundamentalsColumn) {
                        return true;
                     }

                     ++i;
                     if (alt) {
                        break;
                     }
                  }
               }
            }

            enabled = false;
         }

         return enabled;
      }
   }

   /**
    * True only when a layout exists and the owner reports field 586 through hasAnyField.
    */
   private boolean hasInitialFlag() {
      if (this.owner.layout() != null) {
         boolean found = this.owner.hasAnyField(new int[]{586});
         if (RowSelectionHub.altFlow) {
            return found;
         }

         if (found) {
            return true;
         }
      }

      return false;
   }

   /**
    * Linear scan for an IssuerFundamentalsColumn. The size is read once into n, so the column list
    * must not shrink during the scan.
    */
   private boolean hasIssuerFundamentalsColumn() {
      boolean alt = RowSelectionHub.altFlow;
      if (this.owner.layout() != null) {
         Columns columns = this.owner.columns();
         if (columns != null) {
            int i = 0;

            for(int n = columns.size(); i < n; ++i) {
               Column col = columns.columnAt(i);
               if (alt) {
                  break;
               }

               if (col instanceof IssuerFundamentalsColumn) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Picks the preference in priority order. NONE wins if any of fields 57, 407 or 404 is
    * requested; otherwise SNAPSHOT if any of 478, 482 or 483 is; otherwise the fallback below
    * applies. For example, a layout requesting both 57 and 478 gets NONE. With no layout, both
    * field checks are skipped, yet the fallback can still yield SNAPSHOT.
    */
   private SnapshotPreference computeSnapshotPreference() {
      boolean alt = RowSelectionHub.altFlow;
      SnapshotPreference snapshotPref = null;
      Layout layout = this.owner.layout();
      if (!alt && layout != null && this.owner.hasAnyField(new int[]{57, 407, 404})) {
         snapshotPref = SnapshotPreference.NONE;
      } else {
         if (!alt) {
            layout = this.owner.layout();
         }

         if (layout != null && this.owner.hasAnyField(new int[]{478, 482, 483})) {
            snapshotPref = SnapshotPreference.SNAPSHOT;
         }
      }

      // Without a column-driven preference, fall back to the user's snapshot default
      if (!alt && snapshotPref == null) {
         if (settingsApi().userSettings().isSnapshotDefault()
               && this.owner instanceof SnapshotSource
               && ((SnapshotSource)this.owner).snapshotSettings().isSnapshotEnabled()) {
            snapshotPref = SnapshotPreference.SNAPSHOT;
         }
      }

      return snapshotPref;
   }

   /**
    * Same scan as hasIssuerFundamentalsColumn, looking for a ModelColumn.
    */
   private boolean hasModelColumn() {
      boolean alt = RowSelectionHub.altFlow;
      if (this.owner.layout() != null) {
         Columns columns = this.owner.columns();
         if (columns != null) {
            int i = 0;

            for(int n = columns.size(); i < n; ++i) {
               Column col = columns.columnAt(i);
               if (alt) {
                  break;
               }

               if (col instanceof ModelColumn) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * True when any column is a SectionPositionColumn; false with no layout or no columns.
    */
   private boolean hasSectionPositionColumn() {
      boolean alt = RowSelectionHub.altFlow;
      if (this.owner.layout() != null) {
         Columns columns = this.owner.columns();
         if (columns != null) {
            int i = 0;

            while(i < columns.size()) {
               Column col = columns.columnAt(i);
               boolean found = col instanceof SectionPositionColumn;
               if (alt) {
                  return found;
               }

               if (found) {
                  return true;
               }

               ++i;
            }
         }
      }

      return false;
   }

   /**
    * True when the owner requests any field in FieldSets.OPTION_FIELDS; false with no layout.
    */
   private boolean hasOptionFlag() {
      if (this.owner.layout() != null) {
         boolean found = this.owner.hasAnyField(FieldSets.OPTION_FIELDS);
         if (RowSelectionHub.altFlow) {
            return found;
         }

         if (found) {
            return true;
         }
      }

      return false;
   }

   /**
    * Unlike the other field checks, this one falls back to the display field setting when there is
    * no layout or none of the listed fields is requested. Flag four can therefore be on even
    * without a layout.
    */
   private boolean hasFlagSet() {
      if (this.owner.layout() != null) {
         boolean found = this.owner.hasAnyField(new int[]{954, 2052, 2051, 2050});
         if (RowSelectionHub.altFlow) {
            return found;
         }

         if (found) {
            return true;
         }
      }

      return settingsApi().displaySettings().fieldSettings().isFlagSetEnabled();
   }

   /**
    * Uses the varargs hasAnyField overload; false when there is no layout.
    */
   private boolean hasCodeFlags() {
      if (this.owner.layout() != null) {
         boolean found = this.owner.hasAnyField(19, 380, 43, 128, 129);
         if (RowSelectionHub.altFlow) {
            return found;
         }

         if (found) {
            return true;
         }
      }

      return false;
   }

   /**
    * active is set before the refresh so that features can turn on. With no layout, no observer is
    * attached, but the refresh still runs.
    */
   public void enable() {
      this.active = true;
      this.addLayoutListener();
      this.refresh();
   }

   /**
    * Silently skips when the owner has no layout yet. A layout created later gets no observer
    * until this method is called again.
    */
   public void addLayoutListener() {
      Layout layout = this.owner.layout();
      if (!RowSelectionHub.altFlow) {
         if (layout == null) {
            return;
         }

         layout = this.owner.layout();
      }

      layout.addLayoutObserver(this.layoutObserver);
   }

   /**
    * Clearing active before the refresh makes refresh turn off each active-gated feature on the
    * rows and clear their snapshot preference. Flags four to six are still recomputed from fields
    * alone.
    */
   public void disable() {
      this.active = false;
      this.removeLayoutListener();
      this.refresh();
   }

   public void removeLayoutListener() {
      Layout layout = this.owner.layout();
      if (!RowSelectionHub.altFlow) {
         if (layout == null) {
            return;
         }

         layout = this.owner.layout();
      }

      layout.removeLayoutObserver(this.layoutObserver);
   }

   /**
    * Unlike enable and disable, this leaves the layout observer untouched.
    */
   public void setActive(boolean active) {
      this.active = active;
      this.refresh();
   }

   // Recomputes every row feature and pushes the ones that changed to the rows
   public void refresh() {
      // Each block follows the same pattern: gate the check by active, compare with the stored
      // value, store the new value, and call applyToRows only if it differs. For example, with
      // active true, volatilityApplied false and a VolatilityColumn present, newValue and changed
      // are both true and every row gets SHOW_IC; a second refresh sends nothing.
      boolean alt = RowSelectionHub.altFlow;
      boolean newValue = this.active;
      boolean changed;

      if (!alt) {
         newValue = newValue && this.hasVolatilityColumn();
      }

      changed = newValue != this.volatilityApplied;
      this.volatilityApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.volatilityApplied ? SHOW_IC : PRINT_ROW);
         }

         // newValue is reset to active before each next check, so the gating of one feature never
         // leaks into the next.
         newValue = this.active;
      }

      if (!alt) {
         newValue = newValue && this.hasMaModelColumn();
      }

      changed = newValue != this.maModelApplied;
      this.maModelApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.maModelApplied ? SHOW_MA_MODEL : HIDE_MA_MODEL);
         }

         newValue = this.active;
      }

      if (!alt) {
         newValue = newValue && this.hasFundamentalsColumn();
      }

      changed = newValue != this.fundamentalsApplied;
      this.fundamentalsApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.fundamentalsApplied ? SHOW_FUNDAMENTALS : HIDE_FUNDAMENTALS);
         }

         newValue = this.active;
      }

      if (!alt) {
         newValue = newValue && this.hasIssuerFundamentalsColumn();
      }

      changed = newValue != this.issuerApplied;
      this.issuerApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.issuerApplied ? SHOW_OC : HIDE_OC);
         }

         newValue = this.active;
      }

      // When inactive, the check is skipped and the preference becomes null, which clears any
      // stored preference.
      SnapshotPreference preference = newValue ? this.computeSnapshotPreference() : null;
      changed = preference != this.snapshotPreference;
      this.snapshotPreference = preference;
      newValue = changed;
      if (!alt) {
         if (changed) {
            RowAction action;
            // null maps to CLEAR_IC, SNAPSHOT to SNAPSHOT, and any other value to NONE.
            if (this.snapshotPreference == null) {
               action = CLEAR_IC;
            } else {
               action = this.snapshotPreference == SnapshotPreference.SNAPSHOT ? SNAPSHOT : NONE;
            }

            this.owner.applyToRows(action);
         }

         newValue = this.active;
      }

      if (!alt) {
         newValue = newValue && this.hasModelColumn();
      }

      changed = newValue != this.modelApplied;
      this.modelApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.modelApplied ? SHOW_WC : CLEAR_CELL);
         }

         newValue = this.active;
      }

      if (!alt) {
         newValue = newValue && this.hasSectionPositionColumn();
      }

      changed = newValue != this.sectionApplied;
      this.sectionApplied = newValue;
      if (!alt) {
         if (changed) {
            this.owner.applyToRows(this.sectionApplied ? EXPAND_ROW : COLLAPSE_ROW);
         }

         // Flags four to six are not gated by active. They follow only the requested fields, plus
         // the display setting for flag four, so disable can leave them on.
         newValue = this.hasFlagSet();
         if (newValue != this.flagFour) {
            this.flagFour = newValue;
            this.owner.applyToRows(this.flagFour ? REFRESH_ROW : SELECT_ROW);
         }

         newValue = this.hasOptionFlag();
         if (newValue != this.flagFive) {
            this.flagFive = newValue;
            this.owner.applyToRows(this.flagFive ? FOCUS_ROW : RESIZE_ROW);
         }

         newValue = this.hasCodeFlags();
         if (newValue != this.flagSix) {
            this.flagSix = newValue;
            this.owner.applyToRows(this.flagSix ? GC_ROW : HC_ROW);
         }

         newValue = this.active;
      }

      if (!alt) {
         // Flag seven is gated by active again, like the column features.
         newValue = newValue && this.hasInitialFlag();
      }

      changed = newValue != this.flagSeven;
      if (!alt) {
         this.flagSeven = newValue;
         if (changed) {
            this.owner.applyToRows(this.flagSeven ? SHOW_FLAG_SEVEN : HIDE_FLAG_SEVEN);
         }
      } else {
         this.owner.applyToRows(this.flagSeven ? SHOW_FLAG_SEVEN : HIDE_FLAG_SEVEN);
      }

      if (alt) {
         DebugFlags.enabled = !DebugFlags.enabled;
      }

   }

   /**
    * Pushes the full stored state onto one row, calling the enable or disable (or set or clear)
    * side for every feature, whereas refresh sends only changes. It does not recompute anything,
    * so values are as current as the last refresh.
    */
   public void apply(TableRow row) {
      if (this.volatilityApplied) {
         row.enableVolatility();
      } else {
         row.disableVolatility();
      }

      if (this.maModelApplied) {
         row.enableMaModel();
      } else {
         row.disableMaModel();
      }

      if (this.fundamentalsApplied) {
         row.enableFundamentals();
      } else {
         row.disableFundamentals();
      }

      if (this.issuerApplied) {
         row.enableIssuerFundamentals();
      } else {
         row.disableIssuerFundamentals();
      }

      if (this.snapshotPreference != null) {
         row.setSnapshotPreference(this.snapshotPreference);
      } else {
         row.clearSnapshotPreference();
      }

      if (this.modelApplied) {
         row.enableModel();
      } else {
         row.disableModel();
      }

      if (this.sectionApplied) {
         row.enableSectionPosition();
      } else {
         row.disableSectionPosition();
      }

      if (this.flagFour) {
         row.enableFlagSet();
      } else {
         row.disableFlagSet();
      }

      if (this.flagFive) {
         row.enableOptionFlag();
      } else {
         row.disableOptionFlag();
      }

      if (this.flagSix) {
         row.enableCodeFlags();
      } else {
         row.disableCodeFlags();
      }

      if (this.flagSeven) {
         row.enableInitialFlag();
      } else {
         row.disableInitialFlag();
      }

   }

   /**
    * Unregisters both global listeners and the layout observer, and clears active and several
    * stored flags without touching the rows. maModelApplied, modelApplied, flagSix and
    * snapshotPreference keep their values, so a later refresh compares against those.
    */
   public void reset() {
      boolean alt = RowSelectionHub.altFlow;
      settingsApi().removeConfigurationListener("Configuration#Display#Settings", this.displaySettingsListener);
      settingsApi().propertyChangeSupport().removeListener(this.settingsChangeListener);
      this.active = false;
      this.volatilityApplied = false;
      this.fundamentalsApplied = false;
      this.issuerApplied = false;
      this.sectionApplied = false;
      this.flagFour = false;
      this.flagFive = false;
      this.flagSeven = false;
      Layout layout = this.owner.layout();
      if (!alt) {
         if (layout != null) {
            layout = this.owner.layout();
            layout.removeLayoutObserver(this.layoutObserver);
         }
      } else {
         layout.removeLayoutObserver(this.layoutObserver);
      }

      if (DebugFlags.enabled) {
         RowSelectionHub.altFlow = !alt;
      }

   }

   /**
    * Package-level access to the shared LAST_ACTION singleton.
    */
   static RowAction lastAction() {
      return LAST_ACTION;
   }

   static RowSelectionHub ownerOf(ColumnSettingsApplier applier) {
      return applier.owner;
   }
}
