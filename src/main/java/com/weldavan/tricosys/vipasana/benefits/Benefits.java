/*
 * Base screen for the simple pages. onCreate sets the locale from the saved language and inflates
 * layoutId. It then puts the app title and titleId on the toolbar and the page heading, and
 * finally calls showPage. Subclasses override those three hooks to change layout, title and
 * content, while the locale and toolbar steps stay shared.
 */
package com.weldavan.tricosys.vipasana.benefits;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;

import java.util.Locale;

/**
 * A page in the saved language under the app's toolbar. Here it is the Benefits HTML page; the
 * Apply, Enquiry and Feedback screens give their own layout, title and content.
 */
public class Benefits extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before any text is read; "en" when none is saved.
        String language = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
        Configuration config = new Configuration();
        // matches("") holds only for the empty string. A saved "hi" gives Locale "hi"; nothing
        // saved gives "en".
        config.locale = new Locale(language.matches("") ? "en" : language);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Any layout that layoutId returns must hold product_details_toolbar and mainTitle views,
        // since both are looked up here without a null check.
        setContentView(layoutId());
        Toolbar toolbar = (Toolbar) findViewById(R.id.product_details_toolbar);
        toolbar.setTitle(getString(R.string.apptitle));
        toolbar.setSubtitle(getString(titleId()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) findViewById(R.id.mainTitle)).setText(getString(titleId()));
        // Called last, so overrides can find views in the inflated layout and read strings in the
        // new locale.
        showPage();
    }

    protected int layoutId() {
        return R.layout.activity_what_mitra;
    }

    protected int titleId() {
        return R.string.titleBenefits;
    }

    /**
     * Loads the benefits HTML string into the whatMitra WebView. Naming UTF-8 in the MIME type
     * keeps non-ASCII text intact.
     */
    protected void showPage() {
        ((WebView) findViewById(R.id.whatMitra)).loadData(getString(R.string.benefits), "text/html; charset=UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up arrow acts as Back and returns to whichever screen opened this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
