/*
 * Both dialogs come from the same helper, which sets the message and adds the title only when one
 * is given; the alert's OK button gets a null listener, so it only closes the dialog.
 */
package com.dranotro.lady_bug.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dranotro.lady_bug.R;

/**
 * Shows the game's simple dialogs. A title id of -1 means no title.
 */
public class DialogManager {

	public static void showOkCancelDialog(Context context, int titleId, int messageId,
			DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
		builder(context, titleId, messageId)
				.setPositiveButton(R.string.yes, yesListener)
				.setNegativeButton(R.string.no, noListener)
				.show();
	}

	public static void showAlertDialog(Context context, int titleId, int messageId) {
		builder(context, titleId, messageId).setPositiveButton(R.string.ok, null).show();
	}

	private static AlertDialog.Builder builder(Context context, int titleId, int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(messageId);
		// Skipping setTitle, rather than passing -1 on, avoids looking up a resource id that does
		// not exist.
		if (titleId != -1) {
			builder.setTitle(titleId);
		}
		return builder;
	}
}
