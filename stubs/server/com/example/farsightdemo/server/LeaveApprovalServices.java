/*
 * Stands in for the HR portal's web services of leave approval and leave cancellation.
 * Data: the "leaveApproval" section of hrportal.json (server.section("leaveApproval")).
 */
package com.example.farsightdemo.server;

final class LeaveApprovalServices {
    private LeaveApprovalServices() {
    }

    /** Issue 7 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
