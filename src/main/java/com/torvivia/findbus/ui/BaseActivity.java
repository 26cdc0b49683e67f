/*
 * Shared parent for the screens. It sets a base layout and offers setActionBar, which replaces the
 * action bar's standard home, up and title parts with a custom layout whose title text and back
 * image the subclass controls.
 */
package com.torvivia.findbus.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivia.findbus.R;

public class BaseActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate first and then set their own layout, which replaces this
		// one.
		setContentView(R.layout.activity_base);
	}
	
	/**
	 * Needs a theme with an action bar, because getActionBar returns null otherwise. The back
	 * image only calls onBackPressed.
	 */
	public void setActionBar(String title){
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_layout);

        TextView actionBarTitle = (TextView) actionBar.getCustomView().findViewById(R.id.title);
        actionBarTitle.setText(title);

        ImageView backButton = (ImageView) actionBar.getCustomView().findViewById(R.id.home_back);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	onBackPressed();
            }
        });
	}

}
