/*
 * Stand-in for Tapjoy's earned-currency listener (the Tapjoy SDK is not part of this project).
 */
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
