/*
 * Lists comp-off requests waiting for approval between two dates passed in the fragment arguments,
 * and sends the approver's decisions back to the HR service. onCreateView reads the dates and the
 * theme, then starts CompOffApprovalAsync, which posts a JSON request and binds the parsed reply
 * to the RecyclerView through CompOffApprovalAdapter. The submit button starts
 * SaveCompOffApprovalAsync, which sends the ListCompOffApproval list held in the shared
 * mCompOffApprovalDetailsResponseParser field, so a list load has to finish before a save can
 * build its request. After a successful save the user can either reload the list or go back to
 * MainActivity.
 */
package com.example.farsightdemo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.CompOffApprovalAdapter;
import com.example.farsightdemo.model.SaveCopmoffApprovalModal;
import com.example.farsightdemo.requestparser.CompOffApprovalDetailsRequestParser;
import com.example.farsightdemo.requestparser.SaveCompOffApprovalDetailsRequestParser;
import com.example.farsightdemo.responseparser.CompOffApprovalDetailsResponseParser;
import com.example.farsightdemo.responseparser.SaveCompOffApprovalDetailsResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntityHC4;

public class CompOffApprovalListFragment extends Fragment
{
	RecyclerView mrv_comp_off_approval;
	CompOffApprovalAsync mCompOffApprovalAsync;
	/**
	 * Holds the most recent parsed list reply. CompOffApprovalAsync.onPostExecute writes it, and
	 * SaveCompOffApprovalAsync reads its ListCompOffApproval when it builds the save request.
	 */
	CompOffApprovalDetailsResponseParser mCompOffApprovalDetailsResponseParser;
	CompOffApprovalAdapter mCompOffApprovalAdapter;
	/**
	 * Read from the "date1" and "date2" arguments and sent unchanged as FromDate and ToDate on
	 * every list load, reloads included.
	 */
	String date1,date2;
	TextView mno_record_found;
	Button mbtn_submit;
	SaveCompOffApprovalAsync mSaveCompOffApprovalAsync;
	/**
	 * Rebuilt on each list load, with one entry per row of ListCompOffApproval.
	 */
	List<SaveCopmoffApprovalModal> mSaveCopmoffApprovalModal;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.compoff_approval_list, container, false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_CompOff_Approval);
		mno_record_found = (TextView)rootView.findViewById(R.id.no_record_found);
		mrv_comp_off_approval = (RecyclerView)rootView.findViewById(R.id.rv_comp_off_approval);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mrv_comp_off_approval.setLayoutManager(layoutManager); 
		// The fragment must be created with an arguments Bundle, because a null Bundle here throws
		// before the view is returned.
		Bundle b = getArguments();
		date1  = b.getString("date1");
		date2 = b.getString("date2");
		mbtn_submit = (Button)rootView.findViewById(R.id.btn_submit);
		SharedPreferences pref = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY",
				getActivity().MODE_PRIVATE);
		
		// Falls back to -1 when no theme was saved. Only 1, 2 and 3 recolour the button; any other
		// value keeps the layout's own colour.
		int   theme = pref.getInt("theme",-1);
		
		if(theme==1)
		{
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
		}
		else if(theme==2)
		{
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
		}
		else if(theme==3)
		{
			mbtn_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
		}
		// Runs after the theme branch, so a non-null helper.color_code always wins over the saved
		// theme colour.
		if(helper.color_code!=null)
		{
			mbtn_submit.setBackgroundColor(Color.parseColor(helper.color_code));
		}
		
		// The list loads only when the device is online. Offline, an alert is shown and the
		// RecyclerView stays without an adapter.
		if (CommonMethod.isOnline(getActivity()))
		{
			mCompOffApprovalAsync = new CompOffApprovalAsync();
			mCompOffApprovalAsync.execute("");
		}
		else
		{
			CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
		}
		mbtn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (CommonMethod.isOnline(getActivity()))
				{
					// A new task is created on each click because an AsyncTask instance can be
					// executed only once.
					mSaveCompOffApprovalAsync = new SaveCompOffApprovalAsync();
					mSaveCompOffApprovalAsync.execute("");
				}
				else
				{
					CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
				}
				
			}
		});
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Posts the approver's decisions and then asks whether to approve more. Its steps run in
	 * order: the progress dialog on the UI thread, the network call on a background thread, and
	 * the result handling back on the UI thread.
	 */
	private class SaveCompOffApprovalAsync extends AsyncTask<String, Void, String>
	{
		private Dialog mDialog;
		private SaveCompOffApprovalDetailsResponseParser mSaveCompOffApprovalDetailsResponseParser;
		private String response = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			try
			{
				// The non-cancelable dialog blocks input until onPostExecute dismisses it. If
				// showing it throws, mDialog stays null, and the null check in onPostExecute skips
				// the dismiss.
				mDialog = ProgressDialog.show(getActivity(),
								getString(R.string.app_name),
								getActivity().getString(R.string.please_wait),
								true);
				mDialog.setCancelable(false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			// The service call is synchronous inside doInBackground, so the UI thread never waits
			// on the network.
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (mDialog != null)
			{
				mDialog.dismiss();
			}

			try
			{
				Gson gson = new Gson();
				// Gson returns null for a null response string, so a failed call ends in the
				// connection-error branch and not in the Result check.
				mSaveCompOffApprovalDetailsResponseParser = gson.fromJson(response,SaveCompOffApprovalDetailsResponseParser.class);
				if (mSaveCompOffApprovalDetailsResponseParser != null)
				{
					// Any Result other than "Success" is shown to the user as the toast text.
					if(mSaveCompOffApprovalDetailsResponseParser.Result.equals("Success"))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
					    builder.setTitle("Success, Do you want to Approval More.");
					    builder.setIcon(R.drawable.app_icon);
					    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	                        // Reloads the list with the same date1 and date2, so rows just decided
	                        // drop out if the service no longer returns them.
	                        public void onClick(DialogInterface dialog, int which) {
	                        	// reload the list for further approvals
	                        	if (CommonMethod.isOnline(getActivity()))
	            				{
	            					mCompOffApprovalAsync = new CompOffApprovalAsync();
	            					mCompOffApprovalAsync.execute("");
	            				}
	            				else
	            				{
	            					CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
	            				}
	                        }
	                    });
					    builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts MainActivity afresh, leaving the approval screen.
                                Intent in =new Intent(getActivity(),MainActivity.class);
        						startActivity(in);
                            }
                        });
					    // Being non-cancelable, the dialog can only be closed by choosing Yes or
					    // No.
					    builder.setCancelable(false);
					    builder.show();
					}
					else
					{
						Toast.makeText(getActivity(),mSaveCompOffApprovalDetailsResponseParser.Result,Toast.LENGTH_LONG).show();
					}
					
				}
				else
				{
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "ALert");
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private String  CallLoginService()
		{
			String url = "https://app.hrservice.example/HRAPP/CompOffApprovalService.svc/SaveCompOffApprovalDetails";
			Log.e("", "URL IS NOW " + url);
			try
			{
				SaveCompOffApprovalDetailsRequestParser mSaveCompOffApprovalDetailsRequestParser = new SaveCompOffApprovalDetailsRequestParser();
				// The credentials come from helper's static fields and travel in the JSON body of
				// every request.
				mSaveCompOffApprovalDetailsRequestParser.UserID = helper.UserID;
				mSaveCompOffApprovalDetailsRequestParser.CompanyID = helper.CompanyID;
				mSaveCompOffApprovalDetailsRequestParser.Password = helper.Password;
				mSaveCompOffApprovalDetailsRequestParser.EmployeeID = helper.EmployeeID;
				// Sends the list as it stands in the last loaded reply. If no list has loaded,
				// this line throws, the catch below logs it, and response stays null.
				mSaveCompOffApprovalDetailsRequestParser.ApproveRejectCompOffList = mCompOffApprovalDetailsResponseParser.ListCompOffApproval;
				Gson gson =  new Gson();
				String requestInString =  gson.toJson(mSaveCompOffApprovalDetailsRequestParser, SaveCompOffApprovalDetailsRequestParser.class);
				// Wraps the JSON text as the request body that ServiceCall posts to the URL.
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
				response = serviceCall.getServiceResponse();
				System.out.println("################### Response:" + response);
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return response;
		}
	}	
	
	
	/**
	 * Loads the pending comp-off rows and binds them to the RecyclerView. It follows the same
	 * dialog, background call and UI update sequence as the save task.
	 */
	public class CompOffApprovalAsync extends AsyncTask<String, Void, String>
	{
		private Dialog mDialog;
		private String response = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			try
			{
				mDialog = ProgressDialog.show(getActivity(),
								getString(R.string.app_name),
								getActivity().getString(R.string.please_wait),
								true);
				mDialog.setCancelable(false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			response = CallLoginService();
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (mDialog != null)
			{
				mDialog.dismiss();
			}
			try
			{
				Gson gson = new Gson();
				// Replaces the shared reply on every load, so a later submit sends the rows from
				// this load.
				mCompOffApprovalDetailsResponseParser = gson.fromJson(response,CompOffApprovalDetailsResponseParser.class);
				if (mCompOffApprovalDetailsResponseParser != null)
				{
					try
					{
						// The adapter is set whenever parsing succeeds, even if Result is not
						// "Success".
						mCompOffApprovalAdapter = new CompOffApprovalAdapter(getActivity(), mCompOffApprovalDetailsResponseParser);
						
						mrv_comp_off_approval.setAdapter(mCompOffApprovalAdapter);
						// Visibility changes only on "Success". For any other Result, the
						// no-record text and the submit button keep their previous state.
						if(mCompOffApprovalDetailsResponseParser.Result.equals("Success"))
						{
							// With zero rows, the button is hidden so an empty list cannot be
							// submitted. For example, a "Success" reply with an empty list shows
							// only the no-record text.
							if(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.size() == 0)
							{
								mno_record_found.setVisibility(View.VISIBLE);
								mbtn_submit.setVisibility(View.GONE);
							}
							else
							{
								mno_record_found.setVisibility(View.GONE);
								mbtn_submit.setVisibility(View.VISIBLE);
							}
						}
						
						// A fresh list is made here so a reload replaces the old rows and does not
						// add to them.
						mSaveCopmoffApprovalModal = new ArrayList<>();
						for(int i =0;i<mCompOffApprovalDetailsResponseParser.ListCompOffApproval.size();i++)
						{
							// Copies the fields of each row, in their order, into a
							// SaveCopmoffApprovalModal, so index i here matches index i in
							// ListCompOffApproval.
							mSaveCopmoffApprovalModal.add(new SaveCopmoffApprovalModal(mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).ApplicantRemarks,
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).ApplicationDate, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).Approved, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).ApproverRemarks, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).AtDate, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).COEApplicationID, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).CompanyID, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).ConnStr, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).EmployeeCode, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).EmployeeID, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).EmployeeName, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).InTime, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).OutTime, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).Rejected, 
									mCompOffApprovalDetailsResponseParser.ListCompOffApproval.get(i).TimeOfficeMonthEnd));
							
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// A reply that cannot be parsed, or a null reply from a failed call, ends
					// here.
					CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private String  CallLoginService()
		{
			String url = "https://app.hrservice.example/HRAPP/CompOffApprovalService.svc/GetCompOffApprovalDetails";
			
			Log.e("", "URL IS NOW " + url);
			try
			{
				CompOffApprovalDetailsRequestParser mCompOffApprovalDetailsRequestParser = new CompOffApprovalDetailsRequestParser();
				mCompOffApprovalDetailsRequestParser.UserID = helper.UserID;
				mCompOffApprovalDetailsRequestParser.CompanyID = helper.CompanyID;
				mCompOffApprovalDetailsRequestParser.Password = helper.Password;
				mCompOffApprovalDetailsRequestParser.EmployeeID = helper.EmployeeID;
				// Restricts the request to the date range passed to the fragment.
				mCompOffApprovalDetailsRequestParser.FromDate =date1;
				mCompOffApprovalDetailsRequestParser.ToDate = date2;
				
				Gson gson =  new Gson();
				String requestInString =  gson.toJson(mCompOffApprovalDetailsRequestParser, CompOffApprovalDetailsRequestParser.class);
				StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
				
				ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
				// Stays null if anything above throws, and onPostExecute then treats a null reply
				// as a connection error.
				response = serviceCall.getServiceResponse();
								
				System.out.println("################### Response:" + response);
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return response;
		}
	}	
	
}
