package com.matkit.base.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A message to the shop, prefilled from the "subject" and "content" extras; "type" says what it is about. */
public class MessageScreenActivity extends Activity {
    public EditText subjectText;
    public EditText contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        subjectText = new EditText(this);
        subjectText.setText(getIntent().getStringExtra("subject"));
        contentText = new EditText(this);
        contentText.setText(getIntent().getStringExtra("content"));
        layout.addView(subjectText);
        layout.addView(contentText);
        setContentView(layout);
    }
}
