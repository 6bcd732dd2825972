package jfix;

public class AcctRef {
}
