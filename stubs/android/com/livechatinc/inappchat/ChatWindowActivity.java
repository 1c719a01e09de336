// Stand-in for LiveChat's chat-window-android (com.livechatinc.inappchat): the chat service is not rebuilt; a plain screen lists the extras it was started with.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class ChatWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // Only extras that hold strings are shown, as key: value lines, whereas the library's
        // activity opens the LiveChat chat window.
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (value != null) {
                    text.append(key).append(": ").append(value).append('\n');
                }
            }
        }
        TextView view = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
