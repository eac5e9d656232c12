/*
 * Stands in for the HR portal's web services of attendance: holidays and weekly offs
 * (EventService.svc/GetHolidayOff, GetWeeklyOff), my attendance, manual punch and its approval.
 * Data: the "attendance" section of hrportal.json (server.section("attendance")).
 */
package com.example.farsightdemo.server;

final class AttendanceServices {
    private AttendanceServices() {
    }

    /** Issue 9 registers its methods here: server.register("Service.svc/Method", req -> ...). */
    static void register(HrPortalServer server) {
    }
}
