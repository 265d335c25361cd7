/*
 * Stand-in for AppLovin MAX's MaxReward: the reward handed to onUserRewarded (the app reads none of its fields).
 */
package com.applovin.mediation;

public class MaxReward {
}
