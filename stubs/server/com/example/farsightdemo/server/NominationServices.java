/*
 * Stands in for the HR portal's web services of training nomination, nomination approval and training status.
 * Data: the "nomination" section of hrportal.json (server.section("nomination")).
 */
package com.example.farsightdemo.server;

final class NominationServices {
    private NominationServices() {
    }

    /** Issue 15 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
