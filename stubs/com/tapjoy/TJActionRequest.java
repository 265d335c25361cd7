/*
 * Stand-in for Tapjoy's purchase/reward action request (the Tapjoy SDK is not part of this project).
 */
package com.tapjoy;

public class TJActionRequest {
}
