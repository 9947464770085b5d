/*
 * One shared instance, created the first time Holder is touched; the flag starts false until set.
 */
package com.milo.michat.achat.nertcvideocall.service;

/** State of the call service: whether the app may show a call in a floating window. */
public class CallInstance {

    public static class Holder {
        public static final CallInstance INSTANCE = new CallInstance();
    }

    public boolean hasFloatPermission;
}
