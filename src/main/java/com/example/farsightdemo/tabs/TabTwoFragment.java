/*
 * Fetches a birthday list from the HR web service and shows it in a RecyclerView. onCreateView
 * sets up the list and, when the device is online, starts HomeAsync. The task builds a JSON
 * request from the static credentials in helper and posts it through ServiceCall off the main
 * thread. It then parses the reply with Gson and installs a BirthdayAdapter. Two layouts are
 * toggled so that the first is visible while the request runs and the second once a result
 * arrives, and onDestroyView cancels a running task.
 */
package com.example.farsightdemo.tabs;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.R;
import com.example.farsightdemo.adapter.BirthdayAdapter;
import com.example.farsightdemo.requestparser.BirthdayRequestParser;
import com.example.farsightdemo.responseparser.BirthdayResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.Constant;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class TabTwoFragment extends Fragment {
	 /**
	  * The framework re-creates fragments through a public no-argument constructor, so this must
	  * stay even though nothing here calls it.
	  */
	 public TabTwoFragment(){}
	 RecyclerView mrvhome;
	 HomeAsync mHomeAsync;
	 BirthdayAdapter mBirthdayAdapter;
	 String Username;
	 TextView mtvUsername,mtvempcodename,mtvempdesignation,mtvempdept,mtvemplocation;
	 ImageView mEmployeeImage;
	 LinearLayout mfirst_layout1,mfirst_layout2;
	 BirthdayRequestParser mBirthdayRequestParser; 
	 BirthdayResponseParser mBirthdayResponseParser;
	 
		@Override public void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState); 
	    } 
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(com.example.farsightdemo.R.layout.fragment_tab, container, false);
			
			mrvhome = (RecyclerView)rootView.findViewById(R.id.rvhome1);

			mfirst_layout1 = (LinearLayout)rootView.findViewById(R.id.first_layout1);
			mfirst_layout2 = (LinearLayout)rootView.findViewById(R.id.first_layout2);							
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			mrvhome.setLayoutManager(layoutManager);							
			// When offline no task is started, so both layouts keep the visibility the inflated
			// layout gives them and the list gets no adapter.
			if (CommonMethod.isOnline(getActivity())) {						
				mHomeAsync = new HomeAsync();
				mHomeAsync.execute("");
			}
			else {	
				CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
			}
			
			return rootView;
		}
		/**
		 * The reply string is kept in the response field, and onPostExecute parses that field
		 * rather than its result parameter, which holds the same string.
		 */
		public class HomeAsync extends AsyncTask<String, Void, String>{	
			private String response = null;
			private BirthdayResponseParser mBirthdayResponseParser;			
			private Dialog mDialog;

			/**
			 * Called before the task is started
			 */						@Override
			protected void onPreExecute()
			{	super.onPreExecute();
				try {					
					mfirst_layout1.setVisibility(View.VISIBLE);
					mfirst_layout2.setVisibility(View.GONE);				
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
			/**
			 * doInBackground is used to perform background operation
			 * @return String as Result
			 */

			@Override
			protected String doInBackground(String... params) 
			{

				// Runs on a worker thread; any exception inside CallLoginService is caught there,
				// so a failed call returns null instead of crashing the task.
				response = CallLoginService();
				return response;

			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mfirst_layout1.setVisibility(View.GONE);
				mfirst_layout2.setVisibility(View.VISIBLE);
				try {
							Gson gson = new Gson();
							// Gson returns null for a null or empty response, so a failed call
							// reaches the connection-error alert below instead of throwing.
							mBirthdayResponseParser = gson.fromJson(response, BirthdayResponseParser.class);								
								if(mBirthdayResponseParser != null){										
									BirthdayAdapter mBirthdayAdapter = new BirthdayAdapter(getActivity(),mBirthdayResponseParser);
									mrvhome.setAdapter(mBirthdayAdapter);
									// The adapter is installed whatever Result says; a null Result
									// also fails this check, and the toast then falls back to the
									// connection_error string, while a text such as "No Data" is
									// shown as is.
									if(!"Success".equals(mBirthdayResponseParser.Result))
									Toast.makeText(getActivity(), mBirthdayResponseParser.Result != null ? ""+mBirthdayResponseParser.Result : getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
								}
								else
									CommonMethod.showAlert(getResources().getString(R.string.connection_error),getActivity(),"ALert");
						}catch (NullPointerException e) {
							e.printStackTrace();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							// Malformed JSON is the only failure shown to the user; null pointers
							// and other exceptions are only printed.
							CommonMethod.showAlert("Server Problem",getActivity(),"Alert");
						} catch (Exception e) {
							e.printStackTrace();
						}
			}
			
		

			/**
			 * CallLoginService method is used to call service
			 * Url is used to call service
			 * Gson is used for convert Parser object to JSON(String)
			 * @return result of Service
			 */


			private String CallLoginService(){
				// CALLING WCF Service
				String url =  Constant.BASE_URL+Constant.Birthday_URL;
				
				Log.e("", "URL IS NOW "+url);
				try {
					// The request is filled from static fields of helper, so UserID, CompanyID and
					// Password must be set before this fragment starts its task.
					BirthdayRequestParser mBirthdayRequestParser = new BirthdayRequestParser();
					mBirthdayRequestParser.UserID = helper.UserID;					
					mBirthdayRequestParser.CompanyID = helper.CompanyID;
					mBirthdayRequestParser.Password = helper.Password;

			
					Gson gson = new Gson();																
					String Request  = gson.toJson(mBirthdayRequestParser,BirthdayRequestParser.class);
					
					StringEntityHC4 entity = new StringEntityHC4(Request);
					// ServiceCall receives the activity, the full endpoint and the JSON body;
					// whatever getServiceResponse returns becomes the task result.
					ServiceCall mServiceCall = new ServiceCall(getActivity(),url,entity);
					response = mServiceCall.getServiceResponse();
					System.out.println("################### Response:"+ response);						

				} catch (Exception e) {
					e.printStackTrace();
				}
				return response;
			}
		}
		@Override
		public void onDestroyView() {
			// AsyncTask skips onPostExecute for a cancelled task, so cancelling here keeps it from
			// touching views of the destroyed layout; passing true also interrupts a running
			// worker.
			if (mHomeAsync != null) {
				mHomeAsync.cancel(true);
				mHomeAsync = null;
			}
			super.onDestroyView();
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
		}

		@Override
		public void onDetach() {
			super.onDetach();
		}
}
