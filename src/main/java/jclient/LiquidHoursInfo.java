package jclient;

public class LiquidHoursInfo {
}
