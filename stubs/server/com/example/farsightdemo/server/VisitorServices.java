/*
 * Stands in for the HR portal's web services of visitor management: visitor requests and their
 * assets.
 * Data: the "visitor" section of hrportal.json (server.section("visitor")).
 */
package com.example.farsightdemo.server;

final class VisitorServices {
    private VisitorServices() {
    }

    /** Issue 18 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
