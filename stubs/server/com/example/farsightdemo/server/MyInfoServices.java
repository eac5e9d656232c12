/*
 * Stands in for the HR portal's web services of My Info and the employee directory.
 * Data: the "myInfo" section of hrportal.json (server.section("myInfo")).
 */
package com.example.farsightdemo.server;

final class MyInfoServices {
    private MyInfoServices() {
    }

    /** Issue 10 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
