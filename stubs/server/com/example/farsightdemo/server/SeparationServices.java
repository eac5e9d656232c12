/*
 * Stands in for the HR portal's web services of separation: resignation submission and resignation approval.
 * Data: the "separation" section of hrportal.json (server.section("separation")).
 */
package com.example.farsightdemo.server;

final class SeparationServices {
    private SeparationServices() {
    }

    /** Issue 13 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
