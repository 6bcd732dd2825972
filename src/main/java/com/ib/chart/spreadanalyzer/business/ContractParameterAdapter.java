/*
 * Presents one contract, identified by its conid, to the pricing library as a ContractParameterIf
 * by reading its fields from the Article held in an EcHierarchy. Each getter looks the Article up
 * again through lookupEc instead of caching it, so the answers follow the hierarchy's current
 * contents. Outside test mode, a conid missing from the hierarchy yields Article.EMPTY, and
 * getters read that placeholder instead of dereferencing null. Correlation, beta and label return
 * fixed values.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.text.ParseException;

import jclient.Article;

import jfix.OptionRight;

import jutils.ChartUtils;
import jutils.ValueMapper;

import sollerex.ContractParameterIf;
import sollerex.ContractParameterIf.Right;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;

final class ContractParameterAdapter implements ContractParameterIf {
    /** Bean data. */
    private final EcHierarchy context;
    /**
     * The contract this adapter describes; getConid returns it unchanged, and every lookup keys on
     * its numeric conid.
     */
    private final ContractID conid;

    /**
     * Constructor.
     *
     * @see #context
     * @see #conid
     */
    ContractParameterAdapter(EcHierarchy context, ContractID conid) {
        this.context = context;
        this.conid = conid;
    }

    //
    // implementation
    //

    private Article lookupEc(ContractID conid)
    {
        final boolean b = SpreadAnalyzerBase.testMode;
        Article usedContract = context.getEc(conid.getConid());
        return b || usedContract != null ? usedContract : Article.EMPTY;
    }

    @Override
    public boolean hasEconomicValueRule() {
        return lookupEc(conid).hasEconomicValueRule();
    }

    @Override
    public ContractID getUnderlyingConid() {
        // An underlying conid that SpreadAnalyzerUtils.isValidConId rejects gives null instead of
        // a ContractID.
        return SpreadAnalyzerUtils.isValidConId(lookupEc(conid).getUnderlyingConid()) ? new ContractID(lookupEc(conid).getUnderlyingConid()) : null;
    }

    @Override
    public BigDecimal getStrike() {
        return BigDecimal.valueOf(lookupEc(conid).getStrike());
    }

    @Override
    public ContractParameterIf getGenericUltimateUnderlying() {
        // Delegates to SpreadAnalyzerRiskNav.createContractParameterOf with the same hierarchy and
        // the ultimate underlying's conid, so the underlying resolves against the same context.
        return SpreadAnalyzerRiskNav.createContractParameterOf(context, new ContractID(lookupEc(conid).getUltimateUnderlying().getConid()));
    }

    @Override
    public Currency getForeignCurrency() {
        // Foreign currency and currency both read the Article's single currency field, so the two
        // getters return equal values.
        return Currency.valueOf(lookupEc(conid).getCurrency());
    }

    @Override
    public Currency getCurrency() {
        return Currency.valueOf(lookupEc(conid).getCurrency());
    }

    @Override
    public double getCorrelation() {
        // Correlation and beta are a constant zero here, whatever conid is passed.
        return 0;
    }

    @Override
    public ContractID getConid() {
        return conid;
    }

    @Override
    public double getBeta(ContractID primaryConid) {
        return 0;
    }

    @Override
    public AssetType getAssetType() {
        final boolean b = SpreadAnalyzerBase.testMode;
        Article usedContract = lookupEc(conid);
        // Outside test mode, an empty placeholder maps to UNKNOWN instead of converting its
        // security type.
        if (!b && Article.isEmpty(usedContract)) {
            return AssetType.UNKNOWN;
        }
        return SpreadAnalyzerRiskNav.toAssetType(usedContract.getSecType());
    }

    @Override
    public Right getRight() {
        // The Article's right character is matched against OptionRight's put and call characters,
        // paired in order with Right.values(), and null is passed as the fallback argument.
        return ValueMapper.map(lookupEc(conid).getRight(), null,
                new Character[]{OptionRight.PUT.putOrCall(), OptionRight.CALL.putOrCall()},
                Right.values());
    }

    @Override
    public double getMultiplier() {
        return lookupEc(conid).getMultiplier();
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public Expiry getExpiry() {
        try {
            // An expiry string that Expiry.valueOf cannot parse is logged and yields null instead
            // of propagating the ParseException.
            return Expiry.valueOf(lookupEc(conid).getExpiry());
        } catch (ParseException ex) {
            ChartUtils.logError(ex);
        }
        return null;
    }

    @Override
    public String toString() {
        // Appends the conid, the looked-up Article and the strike after the default object string,
        // one field per appendField call.
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("\n");
        ChartUtils.appendField(sb, "conid", conid);
        ChartUtils.appendField(sb, "ec", lookupEc(conid));
        ChartUtils.appendField(sb, "strike", getStrike());
        return sb.toString();
    }

}
