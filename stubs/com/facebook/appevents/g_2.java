/*
 * Stand-in for the Facebook SDK's app events logger, under its obfuscated name. The app only keeps a
 * field of this type, which it never sets.
 */
package com.facebook.appevents;

public class g_2 {
}
