package jmarketrules;

public class PriceFormatter {
}
