package jcomb.order;

public class Strategy {
}
