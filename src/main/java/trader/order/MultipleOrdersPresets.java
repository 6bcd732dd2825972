/*
 * Holds the settings for placing several orders at once: rules, a label, price bounds and step,
 * tick size, auto-submit, and what to do with invalid orders. It also holds separate base, buy and
 * sell attribute sets, and a map from security type to order. The constructor fills in the buy and
 * sell defaults. The static labelOf and instructionOf methods convert each validation instruction
 * to and from its short label.
 */
package trader.order;

import jattrib.Attributes;
import jattrib.attribs.orderdef.ConfigureOrdersLmtPriceType;
import jattrib.attribs.orderdef.ConfigureOrdersLmtPriceUnit;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import jclient.Order;

import jfix.SecType;

import jibtypes.OrderType;

public class MultipleOrdersPresets {
	private transient OrderType rules;
	private String label;
	private boolean enabled = false;
	/**
	 * The base, buy and sell attribute sets are created here, so their getters never return null
	 * unless a subclass or reflection replaces them.
	 */
	private transient Attributes baseAttributes = new Attributes();
	private transient Attributes buyAttributes = new Attributes();
	private transient Attributes sellAttributes = new Attributes();

	/**
	 * All four price settings start at Double.MAX_VALUE, the same marker that
	 * OrderModifier.scaleValue passes through as unset, and keep it until a setter replaces it.
	 */
	private double minPrice = Double.MAX_VALUE;
	private double maxPrice = Double.MAX_VALUE;
	private double priceStep = Double.MAX_VALUE;
	private double tickSize = Double.MAX_VALUE;
	private boolean autoSubmit = true;
	/**
	 * There is no setter, and the getter hands out this live map, so callers add and remove orders
	 * directly.
	 */
	private transient Map<SecType, Order> orderMap = new HashMap<SecType, Order>();
	private ValidationInstruction validationInstruction = ValidationInstruction.PROCEED_SKIP_INVALID;
	/**
	 * Shared by all instances, this map holds exactly one label per instruction, and labelOf and
	 * instructionOf read it in opposite directions.
	 */
	private static EnumMap<ValidationInstruction, String> instructionLabels = new EnumMap<ValidationInstruction, String>(
			ValidationInstruction.class);
	static {
		instructionLabels.put(ValidationInstruction.PROCEED_SKIP_INVALID, "Skip");
		instructionLabels.put(ValidationInstruction.ASK_BEFORE_PROCEEDING, "Ask");
		instructionLabels.put(ValidationInstruction.ABORT_OPERATION, "Abort");
	}

	private transient boolean ready = true;
	private transient boolean locked;

	public OrderType getRules() {
		return this.rules;
	}

	public String getLabel() {
		return this.label;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public Attributes getBaseAttributes() {
		return this.baseAttributes;
	}

	public Attributes getBuyAttributes() {
		return this.buyAttributes;
	}

	public Attributes getSellAttributes() {
		return this.sellAttributes;
	}

	public double getMinPrice() {
		return this.minPrice;
	}

	public double getMaxPrice() {
		return this.maxPrice;
	}

	public double getPriceStep() {
		return this.priceStep;
	}

	public double getTickSize() {
		return this.tickSize;
	}

	public boolean getAutoSubmit() {
		return this.autoSubmit;
	}

	public Map<SecType, Order> getOrderMap() {
		return this.orderMap;
	}

	public ValidationInstruction getValidationInstruction() {
		return this.validationInstruction;
	}

	public boolean getReady() {
		return this.ready;
	}

	public boolean getLocked() {
		return this.locked;
	}

	public void setRules(OrderType val) {
		this.rules = val;
	}

	public void setLabel(String val) {
		this.label = val;
	}

	public void setEnabled(boolean val) {
		this.enabled = val;
	}

	public void setMinPrice(double val) {
		this.minPrice = val;
	}

	public void setMaxPrice(double val) {
		this.maxPrice = val;
	}

	public void setPriceStep(double val) {
		this.priceStep = val;
	}

	public void setTickSize(double val) {
		this.tickSize = val;
	}

	public void setAutoSubmit(boolean val) {
		this.autoSubmit = val;
	}

	public void setValidationInstruction(ValidationInstruction val) {
		this.validationInstruction = val;
	}

	public void setReady(boolean val) {
		this.ready = val;
	}

	public void setLocked(boolean val) {
		this.locked = val;
	}

	public MultipleOrdersPresets() {
		super();
		this.configureDefaults();
	}

	/**
	 * The buy and sell sets differ only in the limit price type value (0 against 1) and share unit
	 * value 2. The base set gets no defaults.
	 */
	private void configureDefaults() {
		this.buyAttributes.setValue(ConfigureOrdersLmtPriceType.class, 0);
		this.buyAttributes.setValue(ConfigureOrdersLmtPriceUnit.class, 2);
		this.sellAttributes.setValue(ConfigureOrdersLmtPriceType.class, 1);
		this.sellAttributes.setValue(ConfigureOrdersLmtPriceUnit.class, 2);

	}

	/**
	 * EnumMap.get returns null for a key it does not hold, so a null instruction yields null
	 * rather than an exception.
	 */
	public static String labelOf(ValidationInstruction instruction) {
		return instructionLabels.get(instruction);
	}

	/**
	 * Scans in enum declaration order, because EnumMap keys iterate that way, and needs an exact
	 * case-sensitive match. For example, "Ask" gives ASK_BEFORE_PROCEEDING, while "ask" or null
	 * gives null.
	 */
	public static ValidationInstruction instructionOf(String label) {
		for (ValidationInstruction instruction : instructionLabels.keySet()) {
			if (instructionLabels.get(instruction).equals(label)) {
				return instruction;
			}
		}
		return null;
	}

	/**
	 * What placing several orders at once does when some of them are invalid.
	 */
	public enum ValidationInstruction {
		PROCEED_SKIP_INVALID,
		ASK_BEFORE_PROCEEDING,
		ABORT_OPERATION
	}
}
