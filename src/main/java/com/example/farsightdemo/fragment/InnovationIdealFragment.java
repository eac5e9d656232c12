/*
 * Collects an innovation idea and can read a picked local file fully into memory as mAttachment.
 * On submit it runs SaveInnovationAsync, which serializes the form fields with helper's login
 * fields to JSON and sends them through ServiceCall. A "Success" reply shows a dialog whose OK
 * clears the form. Any other reply text shows as a toast, and a null parse or an exception shows
 * an alert. The form views and mAttachment are read when doInBackground runs, not when Submit is
 * pressed.
 */
package com.example.farsightdemo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.requestparser.InnovationServiceRequestParser;
import com.example.farsightdemo.responseparser.InnovationServiceResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.Constant;
import com.example.farsightdemo.utils.PathUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.entity.StringEntityHC4;

import static android.app.Activity.RESULT_OK;

/**
 * Drawer "Innovation Idea": an idea's title and description, whether it is a product innovation or
 * a new design, and an optional file, sent to InnovationService.svc/SaveInnovationDetails.
 */
public class InnovationIdealFragment extends Fragment {
    /**
     * This request code ties the chooser's result back to onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 2;

    EditText met_innovation_title, met_innovation_desc;
    RadioButton mrb_product_innovation, mrb_new_design;
    Button mbtn_innovation_attach, mbtn_innovation_submit;
    TextView mtv_innovation_file;
    /**
     * Null until a file is picked, and set back to null by clearForm; it is sent in the request as
     * it stands.
     */
    byte[] mAttachment;
    SaveInnovationAsync mSaveInnovationAsync;
    InnovationServiceResponseParser mInnovationServiceResponseParser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_innovation_idea, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Innovation Idea");

        met_innovation_title = (EditText) rootView.findViewById(R.id.et_innovation_title);
        met_innovation_desc = (EditText) rootView.findViewById(R.id.et_innovation_desc);
        mrb_product_innovation = (RadioButton) rootView.findViewById(R.id.rb_product_innovation);
        mrb_new_design = (RadioButton) rootView.findViewById(R.id.rb_new_design);
        mbtn_innovation_attach = (Button) rootView.findViewById(R.id.btn_innovation_attach);
        mbtn_innovation_submit = (Button) rootView.findViewById(R.id.btn_innovation_submit);
        mtv_innovation_file = (TextView) rootView.findViewById(R.id.tv_innovation_file);

        Typeface verdana = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
        met_innovation_title.setTypeface(verdana);
        met_innovation_desc.setTypeface(verdana);
        mbtn_innovation_attach.setTypeface(verdana);
        mbtn_innovation_submit.setTypeface(verdana);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("PREFERENCE_FILE_KEY", Activity.MODE_PRIVATE);
        // This read defaults to -1, so a missing value keeps the submit button's layout color; 1,
        // 2 and 3 pick the same colors as the toolbar.
        int theme = sharedpreferences.getInt("theme", -1);
        if (theme == 1) {
            mbtn_innovation_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
        } else if (theme == 2) {
            mbtn_innovation_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue));
        } else if (theme == 3) {
            mbtn_innovation_submit.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
        }

        mbtn_innovation_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE offers any file that
                // can be opened as a stream. Calling the fragment's startActivityForResult routes
                // the result to this fragment's onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select File"), FILE_SELECT_CODE);
            }
        });

        mbtn_innovation_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and description must both be non-blank after trim. The attachment and the
                // radio choice are not checked.
                if (met_innovation_title.getText().toString().trim().length() == 0
                        || met_innovation_desc.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Enter All Information", Toast.LENGTH_LONG).show();
                } else if (CommonMethod.isOnline(getActivity())) {
                    mSaveInnovationAsync = new SaveInnovationAsync();
                    mSaveInnovationAsync.execute("");
                } else {
                    CommonMethod.showAlert(getActivity(), getString(R.string.networkError_Message));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data is ignored, so any earlier attachment stays.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                String path = PathUtils.getPath(getActivity(), uri);
                Log.d("File", "File Path: " + path);
                // Only paths that PathUtils resolves and reports as local are read. Otherwise
                // nothing changes and no message is shown.
                if (path != null && PathUtils.isLocal(path)) {
                    File file = new File(path);
                    InputStream in = new FileInputStream(file);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The file is copied in 8192-byte chunks until read returns -1, and the whole
                    // file is kept in memory. A 20000-byte file takes three reads: 8192, 8192 and
                    // 3616 bytes.
                    byte[] buffer = new byte[8192];
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            stream.write(buffer, 0, n);
                        }
                    } finally {
                        // Closing in finally releases the file even when a read throws. That
                        // exception then reaches the outer catch, and mAttachment keeps its old
                        // value.
                        in.close();
                    }
                    // mAttachment and the label change only after the whole file has been read.
                    mAttachment = stream.toByteArray();
                    mtv_innovation_file.setText(file.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearForm() {
        met_innovation_title.setText("");
        met_innovation_desc.setText("");
        // Resets the form to product innovation as the selected type.
        mrb_product_innovation.setChecked(true);
        mAttachment = null;
        mtv_innovation_file.setText("No file attached");
    }

    private class SaveInnovationAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // An indeterminate progress dialog that cannot be cancelled stays up until
                // onPostExecute dismisses it. If show throws, mDialog stays null and the dismiss
                // is skipped.
                mDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getString(R.string.please_wait), true);
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response = CallInnovationService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before parsing, so it closes whatever the outcome.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            try {
                Gson gson = new Gson();
                mInnovationServiceResponseParser = gson.fromJson(response, InnovationServiceResponseParser.class);
                if (mInnovationServiceResponseParser != null) {
                    // Result is compared with the literal "Success". A null Result throws a
                    // NullPointerException, which the catch below turns into a "Server Problem"
                    // alert.
                    if (mInnovationServiceResponseParser.Result.equals("Success")) {
                        // The dialog cannot be cancelled, so only OK closes it, and pressing OK is
                        // what clears the form.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Normal_Alert);
                        builder.setTitle(mInnovationServiceResponseParser.Result);
                        builder.setIcon(R.drawable.app_icon);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearForm();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // Any other Result text shows as a short toast, and the form keeps its
                        // contents.
                        Toast.makeText(getActivity(), "" + mInnovationServiceResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null parse, from a null or empty response, means the call failed.
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), getActivity(), "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                // The alert is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null)
                    CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", getActivity(), "Alert");
            } catch (Exception e) {
                // Other exceptions are only logged, and nothing is shown to the user.
                e.printStackTrace();
            }
        }

        private String CallInnovationService() {
            String url = Constant.BASE_URL + Constant.Innovation;
            Log.e("", "URL IS NOW " + url);
            try {
                InnovationServiceRequestParser mInnovationServiceRequestParser = new InnovationServiceRequestParser();
                mInnovationServiceRequestParser.InnovationTitle = met_innovation_title.getText().toString().trim();
                mInnovationServiceRequestParser.InnovationDesc = met_innovation_desc.getText().toString().trim();
                // String.valueOf sends "true" or "false" as text, while IsNewDesign takes the
                // boolean itself.
                mInnovationServiceRequestParser.IsProductInnovation = String.valueOf(mrb_product_innovation.isChecked());
                mInnovationServiceRequestParser.IsNewDesign = mrb_new_design.isChecked();
                // Gson writes a byte array as a JSON array of numbers. Gson's default settings
                // leave out null fields, so without a file the field is omitted.
                mInnovationServiceRequestParser.Attachment = mAttachment;
                // The login fields come from helper statics set elsewhere.
                mInnovationServiceRequestParser.UserID = helper.UserID;
                mInnovationServiceRequestParser.CompanyID = helper.CompanyID;
                mInnovationServiceRequestParser.Password = helper.Password;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mInnovationServiceRequestParser, InnovationServiceRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                // Any failure leaves response null, which onPostExecute reports with the
                // connection_error alert.
                e.printStackTrace();
            }
            return response;
        }
    }
}
