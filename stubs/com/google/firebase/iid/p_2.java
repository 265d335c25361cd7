/*
 * Stand-in for Firebase's InstanceIdResult (obfuscated p_2): the result that holds the push token.
 */
package com.google.firebase.iid;

public class p_2 {
    private final String token;

    p_2(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
