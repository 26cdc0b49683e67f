/*
 * Shows the app's about text in one TextView, with one fixed character range styled blue,
 * underlined and made clickable so that a tap opens a web page in a browser.
 */
package com.torvivia.findbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.torvivia.findbus.R;

/*
 *this activity shows information about the app
 *
 */
public class MenuActivity extends BaseActivity {
	
	/**
	 * information view
	 */
	private TextView infoTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_menu);
		
		
		//initialization
		infoTextView = (TextView) findViewById(R.id.info_TextView);
		
		setActionBar("ABOUT APP");
		
		SpannableString ss = new SpannableString(getResources().getString(R.string.about_us));
		ClickableSpan clickableSpan = new ClickableSpan() {

		    @Override
		    public void onClick(View view) {
		        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/"));
		        startActivity(browserIntent);
		    }
		};
		// The offsets 1057 to 1080 count characters of the about_us string, so that string must be
		// at least 1080 characters long; all three spans use the same range so the link, colour
		// and underline line up.
		ss.setSpan(clickableSpan, 1057, 1080, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLUE), 1057, 1080, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new UnderlineSpan(), 1057, 1080, 0);
		
		infoTextView.setText(ss);
		// LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
		// does not respond.
		infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
	}


}
