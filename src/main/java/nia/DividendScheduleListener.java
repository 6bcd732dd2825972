/*
 * Handles dividend data for one underlying contract by passing each update to the NIA service,
 * either as an event or as a schedule, and then updating the service's per-contract schedule and
 * handler maps. A new DividendUpdateHandler is created, stored under the contract and attached to
 * the schedule. The only exception is when a handler exists and the very same schedule object is
 * already stored for that contract.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.refstore.DividendSource;

import feature.dividends.DividendData;
import feature.dividends.DividendHandler;
import feature.dividends.DividendListener;

import jclient.Article;

import jutils.ChartUtils;

/** Listens for the dividends of an underlying and keeps one update handler per contract. */
class DividendScheduleListener implements DividendListener {

    public DividendScheduleListener(NiaService niaService, ContractID conid, Article underlyingStock) {
        service = niaService;
        contractId = conid;
        underlying = underlyingStock;
    }

    public void onDividends(DividendData schedule) {
        // Data that carries an event goes to processDividendEvent, and otherwise its schedule is
        // processed with SCHEDULE as the source.
        if (schedule.hasEvent()) {
            service.processDividendEvent(schedule, underlying, contractId);
        } else {
            service.processDividendSchedule(schedule.getSchedule(), underlying, DividendSource.SCHEDULE);
        }

        // update
        DividendHandler d = (DividendHandler) NiaService.getDividendHandlers(service).get(contractId);
        if (d != null) {
            final Object s = NiaService.getDividendSchedules(service).get(contractId);
            // This is an identity comparison: only the same schedule object counts as unchanged,
            // so an equal but new object still gets a new handler.
            if (s == schedule) {
                // the same, no need to update
                return;
            }
            NiaService.getDividendSchedules(service).put(contractId, schedule);
        } else {
            NiaService.getDividendSchedules(service).put(contractId, schedule);
        }

        // Reached for a first schedule or a replaced one, and the handler map then keeps only the
        // newest handler for the contract.
        d = new DividendUpdateHandler(this, schedule);

        NiaService.getDividendHandlers(service).put(contractId, d);
        schedule.addHandler(d);
    }

    public void onUnavailable() {
        // Only logs, calls no service method and leaves both maps as they were.
        ChartUtils.error("NIA: Dividend is not available " + contractId);
    }

    final ContractID contractId;
    final NiaService service;
    final Article underlying;
}
