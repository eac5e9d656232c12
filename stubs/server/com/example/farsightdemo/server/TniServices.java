/*
 * Stands in for the HR portal's web services of Training Need Identification.
 * Data: the "tni" section of hrportal.json (server.section("tni")).
 */
package com.example.farsightdemo.server;

final class TniServices {
    private TniServices() {
    }

    /** Issue 14 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
