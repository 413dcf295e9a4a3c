/*
 * Starts MagicStormActivity under Robolectric with fixed phone identity values, then waits for the
 * activity's HTTP login report on a local GameServerStandIn. That server and the Global game state
 * are static, so they are shared by every test in the class. Most tests build on start(): they
 * change Global, drive the game's data object, payment entry points or dialogs, and check Global,
 * the saved preferences or the server's queue. Looper idling runs main-thread work before each
 * check.
 */
package com.nortator.magicstorm;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.nortator.Main.flyingFishMain;

import framework.Global;
import gameserver.GameServerStandIn;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * MagicStormActivity under Robolectric, started through the manifest, reporting to the server
 * stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicStormActivityTest {
	/**
	 * Created once per class and never stopped, so reports from every test land in one queue.
	 */
	static GameServerStandIn server;
	static {
		// Set before any libgdx class tries to load native code.
		GdxNativesLoader.disableNativesLoading = true;
		try {
			// Port 0 lets the system pick a free port.
			server = new GameServerStandIn(0);
		} catch (Exception e) {
			// A static initializer cannot throw a checked exception, so the exception is wrapped.
			throw new RuntimeException(e);
		}
		// Read once, when HttpService is first used in this sandbox.
		System.setProperty("magicstorm.server", server.base);
	}
	/**
	 * Both are set by start() and are only valid for the activity it last built.
	 */
	String userId, login;

	/**
	 * Starts the activity with READ_PHONE_STATE granted and waits for its login report; userId is
	 * derived from IMEI, SIM serial and ANDROID_ID as login() does.
	 */
	MagicStormActivity start() throws Exception {
		// Cleared so the poll below returns this start's login, not a report left by an earlier
		// test.
		server.received.clear();
		// Only built, not created: the shadows are set first so onCreate sees this phone state.
		ActivityController<MagicStormActivity> c = Robolectric.buildActivity(MagicStormActivity.class);
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) c.get().getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setReadPhoneStatePermission(true);
		tm.setDeviceId("860000000000001");
		tm.setSimSerialNumber("89860000000000000001");
		Settings.Secure.putString(c.get().getContentResolver(), Settings.Secure.ANDROID_ID, "1234567890abcdef");
		// setup() runs the lifecycle through resume, which triggers the login report.
		MagicStormActivity a = c.setup().get();
		// The high half of the UUID is the ANDROID_ID hash. The low half is the device id hash
		// shifted up 32 bits, ORed with the SIM hash. The SIM hash is an int, so a negative hash
		// sign-extends and sets all upper bits.
		userId = new UUID("1234567890abcdef".hashCode(), ((long) "860000000000001".hashCode() << 32)
				| "89860000000000000001".hashCode()).toString();
		// Waits up to 10 s; login stays null if no report arrives.
		login = server.received.poll(10, SECONDS);
		return a;
	}

	static SharedPreferences prefs(MagicStormActivity a, String name) {
		return a.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A comparison key only: some fields are joined with no separator, so the string is not meant
	 * to be parsed.
	 */
	static String progress() {
		return Arrays.toString(Global.OpenScene) + Global.level + Arrays.toString(Global.LevelMaxScore)
				+ Arrays.deepToString(Global.LevelMaxStar) + Global.TotalScore + ","
				+ Global.skillNum_waterAttack + "," + Global.skillNum_Larger + Global.isTeaching;
	}

	@Test
	public void startsFromManifestShowsGameAndReportsLogin() throws Exception {
		MagicStormActivity a = start();
		assertTrue(a.getApplication() instanceof MyApplication);
		// The listener's data field must be the activity itself.
		assertSame(a, ((flyingFishMain) a.getApplicationListener()).data);
		assertTrue(a.layout.getChildAt(0) instanceof GLSurfaceView);
		// The activity's layout must be the content view's root, with the GL surface as its first
		// child.
		assertSame(a.layout, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		// Fails if the query parameters change order, not just if they are missing.
		assertEquals("/login?userId=" + userId + "&platformId=egame&gameId=10015&loginType=1", login);
		assertSame(a, EgamePay.initActivity);
	}

	@Test
	public void progressSavedIsReadByNewActivity() throws Exception {
		start();
		Global.OpenScene = new boolean[] { true, true, false };
		Global.level = 17;
		for (int i = 0; i < 30; i++)
			Global.LevelMaxStar[i] = new int[] { i % 4, i % 2 };
		Arrays.fill(Global.LevelMaxScore, 120);
		Global.TotalScore = 4321;
		Global.skillNum_waterAttack = 7;
		Global.skillNum_Larger = 9;
		Global.isTeaching = true;
		flyingFishMain.instance.data.save();
		String saved = progress();
		// Global is cleared here, so read() below has to restore every value.
		flyingFishMain.instance.data.delete();
		// delete() keeps these values (see the delete test), so they are cleared by hand to prove
		// read() brings them back.
		Global.skillNum_waterAttack = Global.skillNum_Larger = 0;
		Global.isTeaching = false;
		// A second activity is started, so the values must come from stored preferences, not from
		// the first activity's memory.
		MagicStormActivity b = start();
		flyingFishMain.instance.data.read();
		assertEquals(saved, progress());
		SharedPreferences p = prefs(b, "Nortator");
		// 98 is one key per value that progress() covers: 3 scenes + 1 level + 30 scores + 60
		// stars + 1 total + 2 skills + 1 teaching flag.
		assertEquals(98, p.getAll().size());
		assertEquals(1, p.getInt("LevelMaxStar581", 0));
		assertEquals(2, p.getInt("LevelMaxStar200", 0));
		assertEquals(120, p.getInt("LevelMaxScore29", 0));
		assertEquals(7, p.getInt("skillNum_waterAttack1", 0));
		assertTrue(p.getBoolean("OpenScene1", false) && p.getBoolean("skill_Teaching", false));
	}

	@Test
	public void chengjiuSavedIsReadByNewActivity() throws Exception {
		start();
		for (int i = 0; i < 18; i++)
			Global.ChengJiu[i] = new int[] { i + 1, i % 2 };
		// Achievements go to their own preference file, Nortator1, separate from the progress
		// data.
		flyingFishMain.instance.data.save_chengjiu();
		String saved = Arrays.deepToString(Global.ChengJiu);
		// Replaced before the new start, so read_chengjiu() must restore every pair from storage.
		Global.ChengJiu = new int[18][2];
		MagicStormActivity b = start();
		flyingFishMain.instance.data.read_chengjiu();
		assertEquals(saved, Arrays.deepToString(Global.ChengJiu));
		// Only ChengJiu[17][0] holds the value 18 (17 + 1), so this key must come from that entry.
		assertEquals(18, prefs(b, "Nortator1").getInt("ChengJiu340", 0));
	}

	@Test
	public void deleteResetsMapsLevelScoresStarsAndTotal() throws Exception {
		start();
		Global.OpenScene = new boolean[] { true, true, true };
		Global.level = 5;
		// A chained assignment: score 3, star [3][1] and the total all become 50.
		Global.LevelMaxScore[3] = Global.LevelMaxStar[3][1] = Global.TotalScore = 50;
		Global.skillNum_Larger = 9;
		Global.isTeaching = true;
		flyingFishMain.instance.data.delete();
		// Global is static and its value may be left over from another test, so this field is
		// pinned to keep the expected string independent of test order.
		Global.skillNum_waterAttack = 0;
		// Expected after delete(): only the first scene stays open; level, scores, stars and total
		// are 0. skillNum_Larger (9) and isTeaching (true) keep their values.
		assertEquals("[true, false, false]0" + Arrays.toString(new int[30])
				+ Arrays.deepToString(new int[30][2]) + "0,0,9true", progress());
	}

	@Test
	public void unpaidPurchaseChangesAndReportsNothing() throws Exception {
		MagicStormActivity a = start();
		Global.skillNum_Larger = 3;
		Global.skillNum_waterAttack = 4;
		// With no setNextPaid(), EgamePay answers both purchases as failed.
		a.payOffLine("001");
		a.payOffLine("002");
		shadowOf(getMainLooper()).idle();
		assertEquals(3, Global.skillNum_Larger);
		assertEquals(4, Global.skillNum_waterAttack);
		assertFalse(prefs(a, "Nortator").contains("skillNum_Larger1"));
		// Waits a full second for a report that must not come.
		assertNull(server.received.poll(1, SECONDS));
	}

	@Test
	public void paidPurchaseAddsTenSavesAndReports() throws Exception {
		MagicStormActivity a = start();
		Global.skillNum_Larger = 3;
		Global.skillNum_waterAttack = 4;
		String pay = "/pay?userId=" + userId + "&platformId=egame&gameId=10015&item=";
		// The paid flag covers one purchase only, so it is set again before the second one.
		EgamePay.setNextPaid();
		a.payOffLine("001");
		shadowOf(getMainLooper()).idle();
		// 3 + 10: item 001 adds ten to skillNum_Larger and saves it at once.
		assertEquals(13, prefs(a, "Nortator").getInt("skillNum_Larger1", 0));
		assertEquals(pay + "超级变身*10&num=1&payPlatformId=egame&rmbNum=200", server.received.poll(10, SECONDS));
		EgamePay.setNextPaid();
		a.payOffLine("002");
		shadowOf(getMainLooper()).idle();
		// 4 + 10: item 002 adds ten to skillNum_waterAttack.
		assertEquals(14, prefs(a, "Nortator").getInt("skillNum_waterAttack1", 0));
		assertEquals(pay + "海洋之神*10&num=1&payPlatformId=egame&rmbNum=100", server.received.poll(10, SECONDS));
		assertEquals("13 14", Global.skillNum_Larger + " " + Global.skillNum_waterAttack);
	}

	@Test
	public void aboutShowsTitleAndTextAndOkCloses() throws Exception {
		start().showAbout();
		shadowOf(getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", shadowOf(d).getTitle().toString());
		assertTrue(shadowOf(d).getMessage().toString().contains("\n版本号：1.0\n客服电话：000-00000000\n"));
		// The positive button closes the dialog.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void moreGamesOpensNotice() throws Exception {
		// The notice is shown inside the call, so no looper idle is needed before checking it.
		start().moreGames();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("More games", shadowOf(d).getTitle().toString());
	}

	@Test
	public void backShowsExitDialogAndCancelKeepsRunning() throws Exception {
		MagicStormActivity a = start();
		// Back is sent through the game's key handler, which must end in EgamePay's exit dialog.
		flyingFishMain.instance.keyUp(Keys.BACK);
		shadowOf(getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the game?", shadowOf(d).getMessage().toString());
		// Cancel closes the dialog and leaves the activity running.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
	}
}
