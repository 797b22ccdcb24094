/* Stand-in for the dnssd library's DNSSDService (see DNSSD): a running browse, resolve or query. */
package com.github.druk.dnssd;

public interface DNSSDService {
    void stop();
}
