/*
 * Stands in for the HR portal's web services of payroll: investment declaration, pay slip, tax sheet, rent declaration.
 * Data: the "payroll" section of hrportal.json (server.section("payroll")).
 */
package com.example.farsightdemo.server;

final class PayrollServices {
    private PayrollServices() {
    }

    /** Issue 11 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
