package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

/**
 * Stand-in for the egame billing SDK. Every purchase is answered unpaid, unless a test has called
 * {@link #setNextPaid()}; the exit dialog has OK and Cancel, which call the listener; more games
 * shows a plain notice.
 */
public class EgamePay {
	/** The activity given to init. */
	public static Activity initActivity;
	private static boolean nextPaid;

	public static void init(Activity activity) {
		initActivity = activity;
	}

	/** Only tests call this: the next purchase is answered paid. */
	public static void setNextPaid() {
		nextPaid = true;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (nextPaid) {
			nextPaid = false;
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void moreGame(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("More games")
				.setMessage("No more games in this build.").setPositiveButton("OK", null).show();
	}
}
