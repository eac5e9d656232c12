/*
 * Stands in for the HR portal's web services of reimbursement: monthly claim, bills, pay report.
 * Data: the "reimbursement" section of hrportal.json (server.section("reimbursement")).
 */
package com.example.farsightdemo.server;

final class ReimbursementServices {
    private ReimbursementServices() {
    }

    /** Issue 12 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
