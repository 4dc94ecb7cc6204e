/*
 * Fills the contact-us layout's text view with the apply text, read as HTML, under the Apply
 * title. Benefits.onCreate calls these three overrides in turn.
 */
package com.weldavan.tricosys.vipasana.apply;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;
import com.weldavan.tricosys.vipasana.benefits.Benefits;

/**
 * How to apply for a 10-day course, with a tappable link to the application form.
 */
public class Apply_10_Days extends Benefits {

    @Override
    protected int layoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected int titleId() {
        return R.string.titleApply;
    }

    @Override
    protected void showPage() {
        TextView apply = (TextView) findViewById(R.id.contactUs);
        // Html.fromHtml turns the string's tags into styled spans, including the span that makes
        // up the link.
        apply.setText(Html.fromHtml(getString(R.string.apply)));
        // Without LinkMovementMethod the link is shown but cannot be tapped.
        apply.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
