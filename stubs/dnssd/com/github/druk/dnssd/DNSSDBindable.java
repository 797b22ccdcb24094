/*
 * Stand-in for the dnssd library's DNSSDBindable: see DNSSD. The context is where the library
 * binds to the system's daemon; the in-process daemon needs none.
 */
package com.github.druk.dnssd;

import android.content.Context;

public class DNSSDBindable extends DNSSD {
    public DNSSDBindable(Context context) {
    }
}
