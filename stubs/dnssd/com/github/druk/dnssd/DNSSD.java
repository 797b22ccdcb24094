/*
 * Stand-in for the dnssd library (com.github.druk.dnssd), which is not served: an in-process mDNS
 * daemon with the calls MdnsPlatform makes. It sends no multicast traffic; another device on the
 * network is played by publish/unpublish, and a daemon that can't be reached by setRunning(false);
 * runningQueries() counts the continuous address queries not yet stopped.
 * Listeners are called on the daemon's own thread, as the library calls them off the caller's.
 */
package com.github.druk.dnssd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps published services in a static map keyed by name and regType, with open browses and
 * queries in lists; publish, unpublish, browse, resolve and queryRecord hand each listener call to
 * one daemon thread, which drops browse and query callbacks whose handle was stopped by the time
 * they run.
 */
public abstract class DNSSD {
    private static final int RR_TYPE_A = 1;
    private static final int RR_TYPE_AAAA = 28;
    private static final int NO_SUCH_NAME = -65538;

    private static final class Service {
        final String name, regType, domain, host;
        final int port;
        final List<byte[]> addresses;

        Service(String name, String regType, String domain, String host, int port, List<byte[]> addresses) {
            this.name = name; this.regType = regType; this.domain = domain; this.host = host;
            this.port = port; this.addresses = addresses;
        }
    }

    private static final class Browse implements DNSSDService {
        final String regType;
        final BrowseListener listener;

        Browse(String regType, BrowseListener listener) {
            this.regType = regType; this.listener = listener;
        }

        @Override
        public void stop() {
            browses.remove(this);
        }
    }

    /** A continuous query: it answers the records there are, then each one published, until stopped. */
    private static final class Query implements DNSSDService {
        final int flags, ifIndex, rrtype, rrclass;
        final String fullName;
        final QueryListener listener;

        Query(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) {
            this.flags = flags; this.ifIndex = ifIndex; this.fullName = fullName; this.rrtype = rrtype;
            this.rrclass = rrclass; this.listener = listener;
        }

        @Override
        public void stop() {
            queries.remove(this);
        }
    }

    private static final Map<String, Service> services = new ConcurrentHashMap<>();
    private static final List<Browse> browses = new CopyOnWriteArrayList<>();
    private static final List<Query> queries = new CopyOnWriteArrayList<>();
    private static final ExecutorService daemon = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dnssd-daemon");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean running = true;

    /** What another device does when it advertises a service on the network. */
    public static void publish(String name, String regType, String host, int port, byte[]... addresses) {
        Service service = new Service(name, regType, "local.", host, port, List.of(addresses));
        services.put(name + "." + regType, service);
        for (Browse browse : browses) {
            if (browse.regType.equals(regType)) found(browse, service, true);
        }
        for (Query query : queries) answer(query, List.of(service));
    }

    /** How many address queries are running, as the daemon would list them. */
    public static int runningQueries() {
        return queries.size();
    }

    public static void unpublish(String name, String regType) {
        Service service = services.remove(name + "." + regType);
        if (service == null) return;
        for (Browse browse : browses) {
            if (browse.regType.equals(regType)) found(browse, service, false);
        }
    }

    /** While the daemon is not running, each call throws, as when it can't be reached. */
    public static void setRunning(boolean running) {
        DNSSD.running = running;
    }

    private static void checkRunning() throws DNSSDException {
        if (!running) throw new DNSSDException("The mDNS daemon is not running");
    }

    private static void found(Browse browse, Service service, boolean appeared) {
        daemon.execute(() -> {
            if (!browses.contains(browse)) return;
            if (appeared) {
                // Flags and interface index are always 0 in this stub, while the library passes
                // the values the daemon reports.
                browse.listener.serviceFound(browse, 0, 0, service.name, service.regType, service.domain);
            } else {
                browse.listener.serviceLost(browse, 0, 0, service.name, service.regType, service.domain);
            }
        });
    }

    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        checkRunning();
        Browse browse = new Browse(regType, listener);
        browses.add(browse);
        for (Service service : services.values()) {
            if (service.regType.equals(regType)) found(browse, service, true);
        }
        return browse;
    }

    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain,
                                ResolveListener listener) throws DNSSDException {
        checkRunning();
        // Calling stop() on this resolver does nothing in this stub, whereas the library's stop
        // cancels a pending resolve.
        DNSSDService resolver = () -> { };
        daemon.execute(() -> {
            Service service = services.get(serviceName + "." + regType);
            if (service == null) {
                listener.operationFailed(resolver, NO_SUCH_NAME);
            } else {
                String fullName = service.name + "." + service.regType + "." + service.domain;
                // The TXT record is always an empty map here, unlike the library, which passes the
                // record the service advertised.
                listener.serviceResolved(resolver, flags, ifIndex, fullName, service.host, service.port, Collections.emptyMap());
            }
        });
        return resolver;
    }

    public DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass,
                                    boolean listenForCleanup, QueryListener listener) throws DNSSDException {
        checkRunning();
        Query query = new Query(flags, ifIndex, fullName, rrtype, rrclass, listener);
        queries.add(query);
        answer(query, new ArrayList<>(services.values()));
        return query;
    }

    private static void answer(Query query, List<Service> published) {
        daemon.execute(() -> {
            for (Service service : published) {
                if (!service.host.equals(query.fullName)) continue;
                for (byte[] address : service.addresses) {
                    if (!queries.contains(query)) return;
                    if ((query.rrtype == RR_TYPE_A && address.length == 4) || (query.rrtype == RR_TYPE_AAAA && address.length == 16)) {
                        // The TTL is fixed at 120 in this stub, whereas the library passes the TTL
                        // the record carries.
                        query.listener.queryAnswered(query, query.flags, query.ifIndex, query.fullName, query.rrtype, query.rrclass, address, 120);
                    }
                }
            }
        });
    }
}
