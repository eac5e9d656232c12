/*
 * Stands in for the HR portal's web services of leave: leave application, leave status, leave balance report.
 * Data: the "leave" section of hrportal.json (server.section("leave")).
 */
package com.example.farsightdemo.server;

final class LeaveServices {
    private LeaveServices() {
    }

    /** Issue 6 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
