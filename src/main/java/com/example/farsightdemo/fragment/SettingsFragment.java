/*
 * Settings screen with two actions. A spinner filled from R.array.Theme stores the chosen position
 * (1, 2 or 3) under the key "theme" in a private SharedPreferences file and starts MainActivity; a
 * button opens ChangePassword. The button's font comes from an asset file and its color from the
 * current helper.theme value.
 */
package com.example.farsightdemo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.example.farsightdemo.ChangePassword;
import com.example.farsightdemo.MainActivity;
import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.helper;

public class SettingsFragment extends Fragment {

	Button mbtn_change_password,mbtn_change_theme;
	Spinner mspn_change_theme;
	ArrayAdapter<CharSequence> spinnerAdapter;
	Intent in;
	int theme_id;
	SharedPreferences sharedPref;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.settingslayout, container,
				false);
		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				R.string.title_setting);
		mbtn_change_password=(Button)rootView.findViewById(R.id.btn_change_password);
		mspn_change_theme = (Spinner)rootView.findViewById(R.id.spn_change_theme);
		Context context= getActivity();
		// The file name comes from a string resource, so any code that reads the theme back must
		// open the same file name to see it.
		sharedPref= context.getSharedPreferences(
				getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		System.out.println(R.string.preference_file_key);
		spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
				R.array.Theme, android.R.layout.simple_spinner_item);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mspn_change_theme.setAdapter(spinnerAdapter);

		// One intent is built here and reused by every theme case below.
		in= new Intent(getActivity(),MainActivity.class);



		mspn_change_theme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				// pos is the spinner position; position 0 has no case, so choosing it, including
				// the selection a spinner reports when first shown, stores nothing and starts
				// nothing.
				theme_id = pos;

				System.out.println(theme_id);
				switch (theme_id) {
					case 1:
						SharedPreferences.Editor editor = sharedPref.edit();
						// apply writes to disk in the background but updates the in-memory
						// preferences at once, so the activity started next already reads the new
						// value from the same file.
						editor.putInt("theme", 1);
						editor.apply();
						startActivity(in);
						break;
					case 2:
						SharedPreferences.Editor editor1 = sharedPref.edit();
						editor1.putInt("theme", 2);
						editor1.apply();
						startActivity(in);
						break;
					case 3:
						SharedPreferences.Editor editor2 = sharedPref.edit();
						editor2.putInt("theme", 3);
						editor2.apply();
						startActivity(in);
						break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}



		});

		// Loads verdana.ttf from the app assets each time the view is created.
		mbtn_change_password.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"verdana.ttf"));


		// helper.theme values 1, 2 and 3 map to orange, blue and dark grey; any other value keeps
		// the layout's own background.
		if (helper.theme == 1) {
			mbtn_change_password.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange));
		}
		else if(helper.theme==2){
			mbtn_change_password.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.blue));
		}
		else if(helper.theme==3){
			mbtn_change_password.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.newdark_grey));
		}

		mbtn_change_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This local intent shadows the field in, so the intent used for theme changes is
				// unaffected.
				Intent in = new Intent(getActivity(), ChangePassword.class);
				startActivity(in);

			}
		});
		return rootView;
	}

	/**
	 * Only calls the superclass.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}
}
