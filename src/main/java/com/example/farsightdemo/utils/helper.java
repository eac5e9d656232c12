/*
 * Holds app-wide state as public static fields with no methods, letting any class read or write
 * shared IDs, text, images, parsers and flags without passing them between screens. The values
 * last only while the process lives.
 */
package com.example.farsightdemo.utils;

import com.example.farsightdemo.object.GetListHRADetails;
import com.example.farsightdemo.responseparser.HRADetailsResponseParser;
import com.example.farsightdemo.responseparser.VisitorManagementResponseParser;

import java.util.ArrayList;
import java.util.List;

public class helper {
    /**
     * Each int starts at 0 until some class assigns it.
     */
    public static int UserSessionID, UserSessionLogID, TicketTypeID, HelpDeskTicketTypeID, ModuleID, TicketID, EmployeeID, UserID, AssignedID, ImportanceID, HelpDeskTicketID, CompanyID, SearchEmpID, CurrentStatusAll, HelpdeskTicketStatus,ResignationID, AlreadySubmittedBill, ReimbursementID, RecommendedByID;
    public static String ActionMode, DateLeaveStatus1, DateLeaveStatus2, EmployeeName, ProfileComment, DesignationNomination, EmployeeNameNomination, StatusTNI, Result , RationCard, ProfileRemarks;
    /**
     * These Boolean wrappers start as null, so unboxing one before it is assigned throws
     * NullPointerException.
     */
    public static Boolean DifferentlyAbled,InternationalWorker, chklsFarsightNotified;
    public static long date1; public static long date2;
    public static String dept,FileName,color_code;
    public static String locat;
    public static int theme=0;
    public static String designation;
    public static String Login;
    public static String Password;
    public static String LoginID;
    public static String HelpdeskTicketStatusText,TicketDescription;
    public static int LevelNo ;
    public static Boolean teamData;
    public static int currentfinancialYearID;
    public static String Notes, PhysicallyHandicapCategory,VisitorCode;
    public static byte[] ImageVisitor;
    public static byte[] imgEmployee;
    public static VisitorManagementResponseParser visitorManagementResponseParser;
    public static HRADetailsResponseParser hraDetailsResponseParser;
    /**
     * One shared list instance that starts empty; every reader sees changes made anywhere.
     */
    public static List<GetListHRADetails> mlist = new ArrayList<GetListHRADetails>();
    /**
     * These flags start as false rather than null, so they can be tested before any assignment.
     */
    public static Boolean reload=false;
    public static Boolean configValue=false;
    public static Boolean isTaxiCancel=false;
}
