/*
 * Stand-in for Tapjoy's currency-balance listener (the Tapjoy SDK is not part of this project).
 */
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
