package jfix;

public class RatioMap {
}
