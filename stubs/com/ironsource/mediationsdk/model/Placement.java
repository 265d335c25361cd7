/*
 * Stand-in for IronSource's Placement, handed to rewarded video callbacks (the app reads none of its fields).
 */
package com.ironsource.mediationsdk.model;

/**
 * Unlike IronSource's Placement, this one has no reward name or amount.
 */
public class Placement {
}
