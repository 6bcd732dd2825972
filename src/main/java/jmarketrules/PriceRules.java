package jmarketrules;

public class PriceRules {
}
