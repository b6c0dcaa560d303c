// Plain stand-in for the iFlytek speech engine's screen (no speech engine here): shows the text it was given to read.
package com.iflytek.voicedemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TtsDemo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("newsTitle") + "\n\n" + getIntent().getStringExtra("newsStr"));
        setContentView(text);
    }
}
