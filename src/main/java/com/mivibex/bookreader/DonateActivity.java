/*
 * Lets the user type or pick a donation amount and an optional title, then startPay opens a
 * progress dialog and hands both to AlipayPayHelper. payCallback posts every payment event through
 * handler, so the dialog, result text and toast are updated on the thread that built the activity.
 * A text watcher enables pay for any non-empty amount and colours the amount by size.
 */
package com.mivibex.bookreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivibex.bookreader.R.color;
import com.mivibex.bookreader.R.id;
import com.mivibex.bookreader.R.layout;
import com.mivibex.bookreader.pay.AlipayPayHelper;
import com.mivibex.bookreader.pay.AlipayPayHelper.PayCallback;

public class DonateActivity extends Activity {
	/**
	 * Shows a failed payment's message and is cleared on success.
	 */
	TextView resultText;
	/**
	 * Created by startPay and dismissed or relabelled by payCallback, so the callbacks rely on
	 * startPay having run.
	 */
	ProgressDialog progressDialog;
	Button payButton;
	EditText amountInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(layout.activity_donate);
		
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		resultText = (TextView) findViewById(id.text_pay_result);
		payButton = (Button) findViewById(id.btn_pay);
		amountInput = (EditText) findViewById(id.donate_value);
		
		amountInput.addTextChangedListener(new TextWatcher() {

	        public void afterTextChanged(Editable s){
	        }

	        public void beforeTextChanged(CharSequence s, int start, int count, int after){
	        }

	        // Colours the amount by parsed value: 999 and up is violet, 200 red, 100 dark orange,
	        // 50 green, and anything lower dark blue. For example, 150 turns dark orange. Text
	        // that does not parse keeps its colour but still enables the button.
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	if (s == null || s.length() == 0) {
	        		payButton.setEnabled(false);
	        	}
	        	else {
	        		payButton.setEnabled(true);
	        		try {
	        			float num = Float.parseFloat(s.toString());
	        			if (num >= 999) {
	        				amountInput.setTextColor(
	        						ContextCompat.getColor(DonateActivity.this, color.violet));
	        			}
	        			else if (num >= 200) {
	        				amountInput.setTextColor(
	        						ContextCompat.getColor(DonateActivity.this, color.red));
	        			}
	        			else if (num >= 100) {
	        				amountInput.setTextColor(
	        						ContextCompat.getColor(DonateActivity.this, color.dark_orange));
	        			}
	        			else if (num >= 50) {
	        				amountInput.setTextColor(
	        						ContextCompat.getColor(DonateActivity.this, color.green));
	        			}
	        			else {
	        				amountInput.setTextColor(
	        						ContextCompat.getColor(DonateActivity.this, color.dark_blue));
	        			}
	        			
	        		}
	        		catch (Exception e) {
	    	        	e.printStackTrace();
	    	        }
	        	}
	        }
	    });
		
		// Setting the default fires the watcher above, so the screen opens with 50 in green and
		// pay enabled.
		amountInput.setText("50");
		((Button)findViewById(id.donate_value1)).setText("50");
		((Button)findViewById(id.donate_value2)).setText("100");
		((Button)findViewById(id.donate_value3)).setText("200");
		((Button)findViewById(id.donate_value4)).setText("999");

		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Picks the amount from the tapped button's position in its parent, so the preset buttons must
	 * sit in order inside one LinearLayout. For example, index 2 sets 200, and any index from 4 on
	 * sets 9999.
	 */
	public void setDonateValue(View view) 
	{
		LinearLayout layout = (LinearLayout)view.getParent();
		int index = layout.indexOfChild(view);
		
		int value = 50;
		switch(index) {
			case 0: value = 50;
					break;
			case 1: value = 100;
					break;
			case 2: value = 200;
					break;
			case 3: value = 999;
					break;
			default: value = 9999;
					break;
		}
		
		amountInput.setText(value + "");
	}
	

	public void startPay(View view) {
		progressDialog = ProgressDialog.show(this, null, getString(StringRes.creating_order));
		
		// parseFloat needs numeric text here, and the progress dialog is already showing by this
		// point.
		float amount = Float.parseFloat(amountInput.getText().toString());
		EditText titleInput = (EditText)this.findViewById(id.edit_donate_title);
		String title = titleInput.getText().toString();
		
		// An empty title falls back to the default donate title, which is passed twice below.
		if(title.isEmpty())
		{
			title = this.getString(StringRes.donate_title);
		}
		
		AlipayPayHelper.startAlipayPay(this, amount, title, title, AppUtils.deviceId, 
				-1L, payCallback);
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread constructing the activity, so posted
	 * runnables run there.
	 */
	Handler handler = new Handler();
	
	/**
	 * Each callback wraps its view updates in try/catch and only prints failures, so a dismissed
	 * dialog or closed screen does not crash the app.
	 */
	PayCallback payCallback = new PayCallback() {
		@Override
		public void onError(final String message) {
			handler.post(new Runnable() {
				public void run() {
					try {
						progressDialog.dismiss();
						resultText.setText(message);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		@Override
		public void onSuccess() {
			handler.post(new Runnable() {
				public void run() {
					try {
						progressDialog.dismiss();
						resultText.setText("");
						Toast.makeText(
								DonateActivity.this, 
								StringRes.donate_success, 
								Toast.LENGTH_LONG).show();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		@Override
		public void onPaymentStart() {
			handler.post(new Runnable() {
				public void run() {
					try {
						progressDialog.setMessage(
								getString(StringRes.paying));
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		@Override
		public void onPaymentConfirming() {
			handler.post(new Runnable() {
				public void run() {
					try {
						progressDialog.setMessage(
								getString(StringRes.checking_pay_result));
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	};
}
