/*
 * Stands in for the HR portal's web services of comp-off: status, earn application, approval and cancellation.
 * Data: the "compOff" section of hrportal.json (server.section("compOff")).
 */
package com.example.farsightdemo.server;

final class CompOffServices {
    private CompOffServices() {
    }

    /** Issue 8 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
