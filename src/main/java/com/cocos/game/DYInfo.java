/*
 * Plain holder of a description, price and currency code.
 */
package com.cocos.game;

public class DYInfo {
    String des = "Vip";
    String price = "1";
    String currency = "USD";
}
