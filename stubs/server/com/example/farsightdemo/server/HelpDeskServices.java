/*
 * Stands in for the HR portal's web services of the help desk: support tickets and their attachments.
 * Data: the "helpDesk" section of hrportal.json (server.section("helpDesk")).
 */
package com.example.farsightdemo.server;

final class HelpDeskServices {
    private HelpDeskServices() {
    }

    /** Issue 17 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
