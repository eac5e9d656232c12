/*
 * Stands in for the HR portal's web services of My Needs: taxi requisition, its cancellation,
 * approval and explorer, item requests.
 * Data: the "myNeeds" section of hrportal.json (server.section("myNeeds")).
 */
package com.example.farsightdemo.server;

final class MyNeedsServices {
    private MyNeedsServices() {
    }

    /** Issue 16 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
