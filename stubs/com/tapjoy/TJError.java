/*
 * Stand-in for Tapjoy's request error (the Tapjoy SDK is not part of this project).
 */
package com.tapjoy;

public class TJError {
}
