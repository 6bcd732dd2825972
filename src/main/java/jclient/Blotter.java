/*
 * Collects orders, in arrival order, into two separate lists: conversion requests and tracked
 * items.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Blotter {
    private final List<Object> convertRequests = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    public void convert(Order order) {
        // The list keeps duplicates, so the same order added twice appears twice.
        convertRequests.add(order);
    }

    public void track(Order order) {
        items.add(order);
    }
}
