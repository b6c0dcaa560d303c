/*
 * The Builder only stores the message, button text and listener, and create passes them to a
 * platform AlertDialog.Builder. Each create call builds a new dialog from the values set so far.
 */
package com.valmelia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框：一段文字和一个确定按钮
 */
public class CustomDialog2 {

	public static class Builder {
		private final Context context;
		private String message;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * The dialog is only built here, so the caller still has to call show on it.
		 */
		public AlertDialog create() {
			return new AlertDialog.Builder(context).setMessage(message)
					.setPositiveButton(positiveText, positiveListener).create();
		}
	}
}
