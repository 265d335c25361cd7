/*
 * Holds an ad configuration string and, when run, writes it to the verbose debug log and then
 * passes it to DataReporter.report.
 */
package com.zentafen.numbers.stardice.protocol;

import strings.StringDecoder;

import device.DebugLog;

import report.DataReporter;

final class AdConfigRunnable implements Runnable {
    final String ads;
    AdConfigRunnable(String ads) { this.ads = ads; }
    @Override public void run() {
        DebugLog.verbose(StringDecoder.decode(new byte[]{}, ""), ads);
        DataReporter.report(ads);
    }
}
