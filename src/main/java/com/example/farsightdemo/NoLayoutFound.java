/*
 * Activity that only inflates the generic layout resource on creation and attaches no behaviour to
 * any view.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class NoLayoutFound extends Activity {

    Button mbtnUsrSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
    }
}
