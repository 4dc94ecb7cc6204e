/*
 * Sends a typed message by mail through whichever mail app the device offers. Benefits.onCreate
 * builds the screen from layoutId and titleId, then calls showPage. showPage ties the Send button
 * to send. send checks the text, builds a mailto intent and hands it to the system.
 */
package com.weldavan.tricosys.vipasana.Enquiry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.benefits.Benefits;

/**
 * One message field and a Send button. The message goes by mail to the address in mailAddress,
 * with the screen's title as subject. Feedback uses the same screen under its own title.
 */
public class Enquiry extends Benefits {

    @Override
    protected int layoutId() {
        return R.layout.activity_enquiry;
    }

    @Override
    protected int titleId() {
        return R.string.titleEnquiry;
    }

    @Override
    protected void showPage() {
        final EditText message = (EditText) findViewById(R.id.message);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is tapped, not when the listener is set, so it
                // holds what the user typed last.
                send(message.getText().toString());
            }
        });
    }

    private void send(String message) {
        // Blank input is refused: "   " trims to length 0, so a toast shows and no mail app opens.
        if (message.trim().length() == 0) {
            Toast.makeText(this, getString(R.string.emptyMessage), Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto URI lets only mail apps answer. The subject comes from
        // titleId(), so an override such as Feedback's changes it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.mailAddress)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(titleId()));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles mailto; the screen stays open and the typed
            // text remains in the field.
            Toast.makeText(this, "No activity found", Toast.LENGTH_LONG).show();
        }
    }
}
