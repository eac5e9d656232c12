/*
 * Holds the string and integer constants the app shares: the web-service base address, the
 * relative path of each service operation, and a few keys, a file name and HTTP header values. A
 * caller builds a full endpoint by concatenating BASE_URL with one of the path constants, as the
 * birthday tab does with Birthday_URL. The final String and int fields are compile-time constants,
 * so javac copies their values into each class that uses them, and a changed value takes effect
 * only after those classes are recompiled. The class holds no state and no methods.
 */
package com.example.farsightdemo.utils;

public class Constant {
	/**
	 * Ends with a slash while none of the paths below start with one, so plain concatenation
	 * yields exactly one separator between the base and a path.
	 */
	public final static String BASE_URL = "http://app.hrportal.example/HRPORTAL/";
	
	/**
	 * Each path below has the form service file, slash, operation name, and is resolved against
	 * BASE_URL by the caller rather than stored as a full address.
	 */
	public final static String LeaveMenu = "mAppModuleListService.svc/GetmAppModuleListWithImage";
	public final static String Slider = "mAppModuleListService.svc/GetmAppModuleList";
	public final static String Leave_Type_Validation = "LeaveApplication.svc/LeaveTypeValidation";
	
	/**
	 * Login, logout and the company lookup are three operations on the same login service, so each
	 * call picks its operation only through which of these fields it appends.
	 */
	public final static String Login_URL = "LoginService.svc/GetLoginDetails";
	public final static String Logout_URL = "LoginService.svc/GetLogOutDetails";
	public final static String Login_CompanyKey = "LoginService.svc/GetCompanyID";
	public final static String Tax_Pay_Slip = "TaxCalculationSheetService.svc/GetEmployeeTaxSheet";
	/**
	 * Month_Year, Attendance_service_combo and TrainingGetMonthYearCombo all end in the same
	 * operation name on different services, so the service part, not the operation, decides which
	 * data comes back.
	 */
	public final static String Month_Year = "TaxCalculationSheetService.svc/GetMonthYearCombo";
	public final static String Attendance_service_combo = "AttendanceService.svc/GetMonthYearCombo";
	public final static String My_Attendance = "AttendanceService.svc/GetEmployeeAttendanceDetails";
	public final static String Resignation_Approval = "ResignationApprovalService.svc/GetResignationApprovalServiceDetail";
	public final static String Forgot_Password = "ForgotPasswordService.svc/ForgotPassword";
	public final static String HRA_Details_Save = "HRADetailsService.svc/SaveHRADetailsInfo";
	public final static String HRA_Details = "HRADetailsService.svc/GetHRADetailsInfo";
	public final static String Investment_Declaration_Save = "InvestmentDeclarationService.svc/SaveInvestmentDeclarationInfo";
	public final static String Investment_Declaration = "InvestmentDeclarationService.svc/GetInvestmentDeclarationInfo";
	/**
	 * Path text is sent exactly as written, so each operation name must match the server's
	 * spelling letter for letter; changing one locally makes that call miss its operation.
	 */
	public final static String Leave_Type_Dropdown = "LeaveApplication.svc/GetLeaveApplictionData";
	public final static String From_Date_Validation = "LeaveApplication.svc/FromDateValidation";
	public final static String To_Date_Validation = "LeaveApplication.svc/ToDateValidation";
	public final static String Leave_Apply = "LeaveApplication.svc/BtnSubmit_Click";
	public final static String LeaveDetail_URL = "LeaveApplication.svc/GetLeaveDetail";
	public final static String LeaveStatus_URL = "LeaveStatusService.svc/GetLeaveStatusInfo";
	/**
	 * The directory listing uses this operation, while the criteria combo and criteria detail
	 * lookups on the same service are separate fields declared further down.
	 */
	public final static String EmployeeDirectory = "EmployeeDirectoryService.svc/GetEmployeeDirectory";
	public final static String LeaveCancellation = "LeaveCancellationService.svc/GetLeaveCancellationDetail";
	public final static String LeaveCancellationSubmit = "LeaveCancellationService.svc/LeaveCancellationSubmit";
	/**
	 * Attachment lists come from the service of the screen that shows them: status and
	 * cancellation here, and approval under GetLeaveApprovalAttachmentList, each with its own
	 * operation.
	 */
	public final static String GetLeaveStatusAttachmentList = "LeaveStatusService.svc/GetLeaveStatusAttachmentList";
	public final static String GetLeaveCancellationAttachmentList = "LeaveCancellationService.svc/GetLeaveCancellationAttachmentList";
	public final static String Leave_Balance_Report= "LeaveBalanceReport.svc/GetLeaveBalancedReport";
	public final static String Innovation = "InnovationService.svc/SaveInnovationDetails";
	public final static String GetLeaveApprovalList = "LeaveApprovalService.svc/GetLeaveApprovalList";
	public final static String GetSalaryReportServiceDetail = "SalaryReportService.svc/GetSalaryReportServiceDetail";
	public final static String GetTaxiDataList= "TaxiApplicationService.svc/GetTaxiDataList";
	public final static String GetTicketType = "SupportTicketListService.svc/GetTicketType";
	public final static String SaveSupportTicket = "SupportTicketListService.svc/SaveSupportTicket";
	/**
	 * The employee profile data (contact, assets, qualifications, family and other details) is
	 * read from five separate services, each reached by joining its field to BASE_URL.
	 */
	public final static String Contect_Tab_URL = "EmpContactService.svc/GetEmployeeContectInfo";
	public final static String EmployeeAsset = "EmployeeAssetService.svc/GetEmployeeAssetDetails";
	public final static String EmpQualifictionDetail_URL= "EmployeeQualificationService.svc/GetEmpQualifictionDetail";
	public final static String GetEmpFamily_URL= "EmpFamilyDetailService.svc/GetEmpFamilyDetail";
	public final static String EmployeeOtherDetails= "EmployeeOtherDetailService.svc/GetEmployeeOtherDetails";
	public final static String GetTrainingNominationApproverDetail = "TrainingNomination.svc/GetTrainingNominationApproverDetail";
	public final static String GetTrainingNominationDetailsForApproval = "TrainingNomination.svc/GetTrainingNominationDetailsForApproval";
	public final static String GetTrainingNominationEmployeeList = "TrainingNomination.svc/GetTrainingNominationEmployeeList";
	public final static String GetTrainingStatusRecord = "TrainingStatusService.svc/GetTrainingStatusRecord";
	public final static String TrainingGetMonthYearCombo = "TrainingStatusService.svc/GetMonthYearCombo";
	public final static String GetCompanyWebSiteDetail = "AboutUsService.svc/GetCompanyWebSiteDetail";
	
	public final static String EmployeeHierarchy = "EmployeeHierarchyService.svc/GetEmployeeHierarchy";
	/**
	 * These operations and GetAnnouncementList share one event service, so all of them differ only
	 * in the operation name after the slash.
	 */
	public final static String Alerts_URL = "EventService.svc/GetGeneralAlerts";
	public final static String Birthday_URL = "EventService.svc/GetBirthdayList";
	public final static String Aniversary_URL = "EventService.svc/GetWeddingAniversaryList";
	public final static String WeeklyOff_URL= "EventService.svc/GetWeeklyOff";
	public final static String HolidayOff_URL= "EventService.svc/GetHolidayOff";
	/**
	 * GetSupportTicketList and TicketInformation hold the same path, so both reach one operation,
	 * and editing one field leaves the other pointing at the old path.
	 */
	public final static String GetSupportTicket = "SupportTicketListService.svc/GetSupportTicket";
	public final static String GetSupportTicketList = "SupportTicketListService.svc/GetSupportTicketList";
	public final static String TicketInformation = "SupportTicketListService.svc/GetSupportTicketList";
	public final static String SaveSupportListAttachment = "SupportTicketListService.svc/SaveSupportListAttachment";
	public final static String GetTNIDetail = "TNIExplorerService.svc/GetTrainingNeedIdentificationDetail";
	public final static String GetTNIExplorerDetail = "TNIExplorerService.svc/GetTNIExplorerDetail";
	/**
	 * SaveTNIExplorer and SaveTrainingNeedIdentifications use the same operation name on two
	 * different services, so the two fields are not interchangeable.
	 */
	public final static String SaveTNIExplorer = "TNIExplorerService.svc/SaveTrainingNeedIdentifications";
	public final static String SaveTNIExplorerApproveRejectDetail = "TNIExplorerService.svc/SaveTNIExplorerApproveRejectDetail";
	public final static String GetMyTNIExplorerDetail = "MyTNIExplorerService.svc/GetMyTNIExplorerDetail";
	
	
	/**
	 * Both criteria operations sit on the directory service used by EmployeeDirectory, so a caller
	 * combines them with the same base in the same way.
	 */
	public final static String GetCriteriaCombo = "EmployeeDirectoryService.svc/GetCriteriaCombo";
	public final static String GetCriteriaDetail = "EmployeeDirectoryService.svc/GetCriteriaDetail";
	public final static String getSelectedEmployeeDetails = "TrainingNomination.svc/getSelectedEmployeeDetails";
	public final static String SaveLeaveCancellationApplication = "LeaveCancellationApplication.svc/SaveLeaveCancellationApplication";
	public final static String GetLeaveCancellationApplicationCancelDetail = "LeaveCancellationApplication.svc/GetLeaveCancellationApplicationCancelDetail";
	public final static String GetLeaveCancellationApplication = "LeaveCancellationApplication.svc/GetLeaveCancellationApplication";
	public final static String GetLeaveApprovalAttachmentList = "LeaveApprovalService.svc/GetLeaveApprovalAttachmentList";
	public final static String LeaveAppruvalinfo = "LeaveApprovalService.svc/GetLeaveApprovalInfo";
	public final static String ApproveRejectLeaveList = "LeaveApprovalService.svc/ApproveRejectLeaveList";
	public final static String ItemRequest = "ItemRequestService.svc/GetItemRequestList";
	public final static String SaveItemRequest = "ItemRequestService.svc/SaveItemRequestList";
	public final static String GetLeaveCancellationApprovalDetail = "LeaveCancellationApprovalService.svc/GetLeaveCancellationApprovalDetail";
	public final static String SaveApproveRejectLeaveCancellationDetail = "LeaveCancellationApprovalService.svc/SaveApproveRejectLeaveCancellationDetail";
	
	
	/**
	 * Reimbursement paths span two services: entry detail, submit and recall use the entry
	 * service, while bill detail, save, attachment and date validation use the bill service.
	 */
	public final static String GetReimbursementEntryDetail = "ReimbursementEntryService.svc/GetReimbursementEntryDetail";
	public final static String GetReimbursementBillDetail = "ReimbursementBillService.svc/GetReimbursementBillDetail";
	public final static String SaveReimbursementBillDetail = "ReimbursementBillService.svc/SaveReimbursementBillDetail";
	public final static String GetReimbursementBillAtachment = "ReimbursementBillService.svc/GetReimbursementBillAtachment";
	public final static String UpdateReimbursementClaimRequestOnSumbit = "ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnSumbit";
	public final static String UpdateReimbursementClaimRequestOnRecall = "ReimbursementEntryService.svc/UpdateReimbursementClaimRequestOnRecall";
	public final static String GetBillDateValidate = "ReimbursementBillService.svc/GetBillDateValidate";
	public final static String SaveTrainingNeedIdentifications = "TrainingNeedIdentifications.svc/SaveTrainingNeedIdentifications";
	public final static String GetTrainingCycleBindDetail = "TrainingNeedIdentifications.svc/GetTrainingCycleBindDetail";
	public final static String GetProposeTrainingMonth = "TrainingNeedIdentifications.svc/GetProposeTrainingMonth";
	public final static String GetTrainingNeedIdentificationComboDetail = "TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationComboDetail";
	public final static String GetTrainingNeedIdentificationValidation = "TrainingNeedIdentifications.svc/GetTrainingNeedIdentificationValidation";
	/**
	 * The same operation name also appears under GetTNIDetail, but on a different service, so each
	 * field returns data from its own service.
	 */
	public final static String GetTrainingNeedIdentificationDetail = "MyTNIExplorerService.svc/GetTrainingNeedIdentificationDetail";
	
	public final static String GetVisitorManagment = "VisitorManagmentService.svc/GetVisitorManagment";
	public final static String GetVisitorRequest = "VisitorManagmentService.svc/GetVisitorRequest";
	public final static String SaveVisitorDetail = "VisitorManagmentService.svc/SaveVisitorDetail";
	public final static String GetCityList = "VisitorManagmentService.svc/GetCityList";
	public final static String ViewAssetEntry = "VisitorManagmentService.svc/ViewAssetEntry";
	public final static String SaveAssetEntry = "VisitorManagmentService.svc/SaveAssetEntry";
	public final static String GetComboBoxesForVisitorManagment = "VisitorManagmentService.svc/GetComboBoxesForVisitorManagment";
	/**
	 * The only path with an extra folder in front of the service file, so its full endpoint lies
	 * one level deeper under BASE_URL than the others.
	 */
	public final static String GetTaxiRequistionExplorer = "Explorer/TaxiRequistionExplorerService.svc/GetTaxiRequistionExplorer";
	public final static String GetTaxiRequistionApproval = "TaxiRequistionApprovalService.svc/GetTaxiRequistionApproval";
	public final static String TaxiRequistionApproval = "TaxiRequistionApprovalService.svc/SaveTaxiRequistionApproval";
	public final static String SaveTaxiRequistionApproval = "TaxiRequistionCancellationService.svc/SaveTaxiRequistionApproval";
	public final static String GetTaxiRequistionCancellation = "TaxiRequistionCancellationService.svc/GetTaxiRequistionCancellation";
	public final static String SaveTaxiApplication = "TaxiApplicationService.svc/SaveTaxiApplication";
	public final static String DeleteSupportTicketListAttachment = "SupportTicketListService.svc/DeleteSupportTicketListAttachment";
    public final static String GetComboBoxesForSupportTicket = "SupportTicketListService.svc/GetComboBoxesForSupportTicket";
    public final static String GetAssignedToList = "SupportTicketListService.svc/GetAssignedToList";
    public final static String ChangePassword = "ChangePasswordService.svc/ChangePassword";
	public final static String sendtResignationComboDetails = "ResignationSubmissionService.svc/GetRequestedDOLForValidation";
	public final static String SaveResignation = "ResignationSubmissionService.svc/SaveResignationSubmissionDetails";
	public final static String GetResignationSubmissionAttachment = "ResignationSubmissionService.svc/GetResignationSubmissionAttachment";
	/**
	 * This operation lives on the approval service, while GetResignationSubmissionDetails, ending
	 * in s, lives on the submission service; the two fields differ by one letter but reach
	 * different services.
	 */
	public final static String GetResignationSubmissionDetail = "ResignationApprovalService.svc/GetResignationSubmissionDetail";
	public final static String SaveResignationApprovalSubmissionDetail = "ResignationApprovalService.svc/SaveResignationApprovalSubmissionDetail";
	public final static String GetResignationChangeApproverAmount = "ResignationApprovalService.svc/GetResignationChangeApproverAmount";
	public final static String GetResignationComboDetails = "ResignationSubmissionService.svc/GetResignationComboDetails";
	public final static String GetResignationSubmissionDetails = "ResignationSubmissionService.svc/GetResignationSubmissionDetails";
	public final static String CompOffApproval = "CompOffApprovalService.svc/GetCompOffApprovalDetails";  
	public final static String Save_CompOff_Approval = "CompOffApprovalService.svc/SaveCompOffApprovalDetails";  
	/**
	 * Announcements share the event service with the birthday and alert paths, even though this
	 * field sits among the comp-off constants.
	 */
	public final static String GetAnnouncementList = "EventService.svc/GetAnnouncementsList";
    public final static String GetCompOffCancellationDetail = "CompOffCancellationService.svc/GetCompOffCancellationDetail";
    public final static String SaveCompOffCancellationDetail = "CompOffCancellationService.svc/SaveCompOffCancellationDetail";  
    public final static String Submit_Resignation = "ResignationApprovalService.svc/SubmitResignation";
    public final static String CompOffEarn = "CompOffEarnApplicationService.svc/GetCompOffEarnApplicationList";
    public final static String CompOffStatus = "CompOffStatusService.svc/GetCompOffStatusDetails";

    /**
     * Operations of the training nomination service are declared in three separate places in this
     * class, so search for the service name before adding one to avoid a second field for the same
     * path.
     */
    public final static String TrainingNominationCode = "TrainingNomination.svc/GetTrainingNominationCode";
    public final static String TrainingNominationData = "TrainingNomination.svc/GetTrainingData";
    public final static String TrainingNominationDetails = "TrainingNomination.svc/GetTrainingNominationDetails";
    public final static String TrainingNominationList = "TrainingNomination.svc/GetTrainingNominationList";
    public final static String TrainingNominationDelete = "TrainingNomination.svc/DeleteTrainingNomination";
    public final static String TrainingNominationSave = "TrainingNomination.svc/SaveTrainingNomination";
    public final static String Manual_Punch_Previous = "ManualPunchApplication.svc/GetManualPunchApplication";
    public final static String Manual_punch_Approval_List = "ManualPunchApproval.svc/GetManualPunchApproval";  
    /**
     * The dropdown reads from a common employee service rather than from the manual punch services
     * used by the neighbouring fields.
     */
    public final static String Manual_Punch_Dropdown= "EmployeeCommonService.svc/GetEmployeeList";
    public final static String Manual_Punch_Save= "ManualPunchApplication.svc/SaveManualPunchApplication";
    public final static String Manual_punch_Approval_Submit = "ManualPunchApproval.svc/SaveManualPunchApproval";
    
	/**
	 * The modifier order static final is equivalent to final static, so this field behaves like
	 * the others.
	 */
	public static final String SaveTrainingNominationDetails = "TrainingNomination.svc/SaveTrainingNominationDetails";

	
	 /**
	  * Two distinct codes, 0 and 1, so a receiver can tell the outcomes apart with a plain
	  * equality test.
	  */
	 public final static int SUCCESS_RESULT = 0;
	 public final static int FAILURE_RESULT = 1;
	 public final static String PACKAGE_NAME = "com.example.farsightdemo";
	 /**
	  * Both keys spell out the package name as literals instead of joining PACKAGE_NAME, so
	  * renaming the package means editing all three strings.
	  */
	 public final static String RESULT_DATA_KEY = "com.example.farsightdemo.RESULT_DATA_KEY";
	 public final static String LOCATION_DATA_EXTRA = "com.example.farsightdemo.LOCATION_DATA_EXTRA";
	 public final static String TXT_BLANK = "";
	 /**
	  * AppData.setmFileTemp uses this one fixed name in either storage location, so each temporary
	  * photo goes to the same path as the previous one.
	  */
	 public final static String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	 
	 /**
	  * These four are static but not final, so they are not compile-time constants: callers read
	  * them at run time, and a reassignment by any class changes them for all later readers.
	  */
	 public static String UTF_8 = "UTF-8";
	  /**
	   * CONTENT_TYPE and APPLICATION_JSON form the name and value of the standard HTTP
	   * Content-Type header for a JSON body.
	   */
	  public static String CONTENT_TYPE = "Content-type";
	  public static String APPLICATION_JSON = "application/json";
	  public static String ACCESS = "Access";
}
