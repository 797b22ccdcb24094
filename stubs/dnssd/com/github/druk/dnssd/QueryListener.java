/* Stand-in for the dnssd library's QueryListener (see DNSSD). */
package com.github.druk.dnssd;

public interface QueryListener {
    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata,
                       int ttl);

    void operationFailed(DNSSDService service, int errorCode);
}
