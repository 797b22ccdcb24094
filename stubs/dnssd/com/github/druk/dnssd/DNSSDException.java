/* Stand-in for the dnssd library's DNSSDException (see DNSSD). */
package com.github.druk.dnssd;

public class DNSSDException extends Exception {
    public DNSSDException(String message) {
        super(message);
    }
}
