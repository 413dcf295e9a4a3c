/*
 * Hosts the libGDX game view and serves as the game's Android bridge, saving and loading progress,
 * handling purchases, showing dialogs and reading the accelerometer. onCreate builds a full-screen
 * window, creates flyingFishMain with this activity and puts its render view into a
 * RelativeLayout. It then starts an asynchronous login that fills the static HttpService fields
 * and initializes EgamePay. A purchase runs payOffLine, then EgamePay.pay, then offLineListener,
 * then payOver. The static payCode carries the purchase from the call to the listener. Progress
 * lives in static Global fields that save and read copy to and from SharedPreferences.
 */
package com.nortator.magicstorm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.nortator.Main.flyingFishMain;
import com.nortator.Storage.AndroidData;

import framework.Global;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MagicStormActivity extends AndroidApplication implements AndroidData  {

	private static final int HIDE_LOAD = 0;
	private static final int SHOW_LOAD = 1;
	
	private GLSurfaceView gameSurfaceView;
	private View gameView;
	RelativeLayout layout;
	/**
	 * Static handle to the running activity, assigned in onCreate.
	 */
	public static Activity activity;
	private flyingFishMain main;
	private static MagicStormActivity instance;
    private final int SHOW_EXIT = 9;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private static Activity mAcitivity;
    /**
     * Raw purchase code stored by payOffLine and read by offLineListener on success. A second
     * payOffLine before the first succeeds overwrites it, so the listener credits the later code.
     */
    private static String payCode = "";

    Handler myHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		default:
    			return;
    		}
    	}
    };

    // Message 9 (SHOW_EXIT) opens the SDK exit dialog on this handler's thread
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_EXIT:
				showExitDialog();
				break;
			default:
				break;
			}
		}
	};
    
    @Override
    public void payOffLine(String code) {
    	// The static field keeps the raw code for the listener. The local of the same name below
    	// holds the SDK alias, and any code other than "001" or "002" leaves it empty.
    	payCode = code;
    	String payCode = "";
    	switch(code) {
    	case "001":
    		payCode = "TOOL1";
    		break;
    	case "002":
    		payCode = "TOOL2";
    		break;
    	}
    	
    	final HashMap<String, String> payParams = new HashMap<String, String>();
    	payParams.put("toolsAlias", payCode);
    	payParams.put("priority", "sms");
    	// Posted to the main looper so the SDK call runs on the UI thread even when the game
    	// thread calls payOffLine.
    	mHandler.post(new Runnable() {
    		public void run() {
    			EgamePay.pay(mAcitivity, payParams, offLineListener);
    		}
    	});
    }
	
    /**
     * On success it adds 10 to the matching skill counter, saves through the game's data object,
     * then reports the sale with payOver. Failure and cancel do nothing, so no credit is given and
     * no report is sent.
     */
    private static EgamePayListener offLineListener = new EgamePayListener() {
		
		@Override
		public void paySuccess(Map<String, String> params) {

			// Example: payOffLine("002") stores "002", so success raises skillNum_waterAttack by
			// 10 and leaves skillNum_Larger unchanged.
			if ("001".equals(payCode)) {
				Global.skillNum_Larger +=10;
				flyingFishMain.instance.data.save();
			} else if ("002".equals(payCode)) {
				Global.skillNum_waterAttack +=10;
				flyingFishMain.instance.data.save();
			}
			payOver(payCode);
		}
		
		@Override
		public void payFailed(Map<String, String> params, int errorInt) {
		}
		
		@Override
		public void payCancel(Map<String, String> params) {
		}
	};
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
     		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
     		activity = this;
     		mAcitivity = this;
     		layout = new RelativeLayout(this);
     		// Android requires requestWindowFeature before content is added, which happens later
     		// through setContentView.
     		requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN ); 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        	SensorManager sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
     		sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size();
     		 
     	instance = this;

     	main = new flyingFishMain(this);
     		// Only a GLSurfaceView is kept in gameSurfaceView, so onResume can resume rendering;
     		// any other view type is skipped there.
     		gameView = initializeForView(main,false);
		if(gameView instanceof GLSurfaceView){
			gameSurfaceView = (GLSurfaceView)gameView;
		}
		layout.addView(gameView);
		setContentView(layout);
     		
    	System.out.println("KING   ONCREATE");
    	// The login runs in the background and may still be running after EgamePay.init returns.
    	login();
    	EgamePay.init(this);
    }
	 public static MagicStormActivity getInstance(){
    		return instance;
     }
	@Override
	protected void onPause() {
		super.onPause();
    	System.out.println("KING   onPause");
    	((SensorManager)getSystemService(SENSOR_SERVICE)).unregisterListener(mySensorEventListener);

	}
	@Override
	protected void onResume() {
		super.onResume();
    	System.out.println("KING   onResume");
    	SensorManager sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
    	sensorManager.registerListener(mySensorEventListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    	if(gameSurfaceView!=null){
    		gameSurfaceView.onResume();
    	}
	
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Ends the whole process each time the activity is destroyed, so no state survives into a
		// later launch except what was committed to preferences.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public boolean isExist(){
	return false;
	}
	
	public void exit(){
		finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	/**
	 * Resets only the in-memory progress to scene 0 open and all scores zero. Nothing reaches
	 * storage until save runs, and skill counts and the teaching flag are kept.
	 */
	public void delete() {
		Global.OpenScene[0] = true;
		Global.OpenScene[1] = false;
		Global.OpenScene[2] = false;
		Global.level = 0;
		for (int k = 0; k < Global.LevelMaxScore.length; k++)
			Global.LevelMaxScore[k] = 0;
		for (int i = 0; i < Global.LevelMaxStar.length; i++)
			for (int j = 0; j < Global.LevelMaxStar[0].length; j++)
				Global.LevelMaxStar[i][j] = 0;
		Global.TotalScore = 0;
		
		
	}

	/**
	 * The defaults match delete's values, so a fresh install loads the same state as a reset.
	 */
	public void read() {

		SharedPreferences perference = instance.
				getSharedPreferences("Nortator",MODE_PRIVATE);
		Global.OpenScene[0] = perference.getBoolean("OpenScene0", true);
		Global.OpenScene[1] = perference.getBoolean("OpenScene1", false);
		Global.OpenScene[2] = perference.getBoolean("OpenScene2", false);
		Global.level = perference.getInt("level", 0);
		for (int k = 0; k < Global.LevelMaxScore.length; k++)
			Global.LevelMaxScore[k] = perference.getInt("LevelMaxScore" + k, 0);
		for (int i = 0; i < Global.LevelMaxStar.length; i++)
			for (int j = 0; j < Global.LevelMaxStar[0].length; j++)
				Global.LevelMaxStar[i][j] = perference.getInt("LevelMaxStar"
						+ i * 2 + j, 0);
		Global.TotalScore=perference.getInt("TotalScore", 0);
		// Stored keys carry a trailing "1"; save uses the same names, so change both together.
		Global.skillNum_waterAttack=perference.getInt("skillNum_waterAttack1",0);
		Global.skillNum_Larger=perference.getInt("skillNum_Larger1",0);
		Global.isTeaching=perference.getBoolean("skill_Teaching",false);

	}
	/**
	 * Mirrors read key for key. commit writes synchronously on the calling thread.
	 */
	public void save() {
		SharedPreferences perference = instance.
				getSharedPreferences("Nortator",MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		// Writes every OpenScene entry, while read restores only indexes 0 to 2.
		for (int i = 0; i < Global.OpenScene.length; i++)
			editor.putBoolean("OpenScene" + i, Global.OpenScene[i]);
		editor.putInt("level", Global.level);
		for (int k = 0; k < Global.LevelMaxScore.length; k++)
			editor.putInt("LevelMaxScore" + k, Global.LevelMaxScore[k]);
		for (int i = 0; i < Global.LevelMaxStar.length; i++)
			for (int j = 0; j < Global.LevelMaxStar[0].length; j++)
				editor.putInt("LevelMaxStar" + i * 2 + j,
						Global.LevelMaxStar[i][j]);
		editor.putInt("TotalScore", Global.TotalScore);
		editor.putInt("skillNum_waterAttack1",Global.skillNum_waterAttack);
		editor.putInt("skillNum_Larger1",Global.skillNum_Larger);
		editor.putBoolean("skill_Teaching",Global.isTeaching);
		editor.commit();
	}

	@Override
	public void save_chengjiu() {
		SharedPreferences perference = instance.
				getSharedPreferences("Nortator1",MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		for (int i = 0; i < Global.ChengJiu.length; i++)
			for (int j = 0; j < Global.ChengJiu[0].length; j++)
				editor.putInt("ChengJiu" + i * 2 + j,
						Global.ChengJiu[i][j]);
		editor.commit();
		
	}

	@Override
	public void read_chengjiu() {
		SharedPreferences perference = instance.
				getSharedPreferences("Nortator1",MODE_PRIVATE);
		for (int i = 0; i < Global.ChengJiu.length; i++)
			for (int j = 0; j < Global.ChengJiu[0].length; j++)
				Global.ChengJiu[i][j] = perference.getInt("ChengJiu"
						+ i * 2 + j, 0);
		

	}

	@Override
	public void exitGame() {
        // Hands off to handler instead of calling showExitDialog directly, so the SDK dialog opens
        // on the main thread.
        handler.sendEmptyMessage(SHOW_EXIT);
		
	}

	
	private void showExitDialog() {
		EgamePay.exit(mAcitivity, new EgameExitListener() {
			// Runs when the player confirms in the SDK exit dialog. Cancel leaves the game
			// running.
			public void exit() {
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			public void cancel() {
			}
		});
    }
    
      /**
       * Derives a device id, stores it with the platform and game ids in HttpService, then sends a
       * login GET and logs the reply on the UI thread.
       */
      private void login(){

          new AsyncTask<String, Void, Object>(){

              @Override
              protected void onPostExecute(Object result) {
                  super.onPostExecute(result);
                  Log.d("UnipayDemo", "result:"+result);
              }

			@Override
			protected Object doInBackground(String... params) {
				TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		         String tmDevice, tmSerial, androidId;
		         // Prefixing "" turns a null id into the text "null", so the hashCode calls below
		         // never act on null.
		         tmDevice = "" + tm.getDeviceId();
		         tmSerial = "" + tm.getSimSerialNumber();
		         androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
		               android.provider.Settings.Secure.ANDROID_ID);

		         // The high 64 bits come from the Android id hash. The low 64 bits hold the
		         // device-id hash shifted into the upper half, ORed with the SIM serial hash.
		         UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		         String deviceId = deviceUuid.toString();
		         
		         // payOver reads these static fields later. Because this runs asynchronously, a
		         // payOver that starts first sees whatever values they held before.
		         HttpService.deviceId = deviceId;
		         HttpService.platformId = "egame";
		         HttpService.gameId = "10015";

		     	String loginU = HttpService.loginUrl + "?userId=" + HttpService.deviceId + "&platformId=" + HttpService.platformId + "&gameId="	+ HttpService.gameId + "&loginType=1";
		    	
		    	return HttpService.httpQueryGet(loginU);
			}
              
          }.execute();

      }

    /**
     * Reports a completed purchase in the background. The code picks the item text and amount, and
     * any other code sends both empty.
     */
    public static void payOver(final String code){

    	new AsyncTask<String, Void, Object>(){
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                Log.d("UnipayDemo", "result:" + result);
            }
			@Override
			protected Object doInBackground(String... params) {
				String item = "";
				String rmbNum = "";
				HttpService.payPlatformId = "egame";
				
				switch(code) {
				case "001":
					item = "超级变身*10";
					rmbNum = "200";
					break;
				case "002":
					item = "海洋之神*10";
					rmbNum = "100";
					break;
				}
				
				String payU = HttpService.payUrl + "?userId="	+ HttpService.deviceId + "&platformId=" + HttpService.platformId	+ "&gameId=" + HttpService.gameId + "&item=" + item + "&num=1&payPlatformId=" + HttpService.payPlatformId + "&rmbNum=" + rmbNum;

				return HttpService.httpQueryGet(payU);
			}
            
        }.execute();
        
        
    }

	@Override
	public void showAbout() {
		// Posted to the main looper because the dialog must be built and shown on the UI thread.
		mHandler.post(new Runnable(){
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mAcitivity);
				
				String message = "游戏名称：救鱼达人之让海豚飞";
				message += "\n";
				message += "版本号：1.0";
				message += "\n";
				message += "客服电话：000-00000000";
				message += "\n";
				message += "公司名称:示例工作室";
				message += "\n";
				message += "\n";
				message += "本游戏版权归示例工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，炫彩互动（中国电信）对此不承担任何法律责任。";
						
				builder.setMessage(message);
				builder.setTitle("关于");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener()  
				{   
				    @Override  
				    public void onClick(DialogInterface dialog, int which)  
				    {  
				        dialog.dismiss();   
				    }   
				});  
				builder.create().show();
				}
		});
		
	}

	@Override
	public void moreGames() {
		// Unlike showAbout, this is not posted to mHandler, so it runs on the calling thread.
		EgamePay.moreGame(mAcitivity);
	}

	/**
	 * Copies the three axis values on every accelerometer event while registered, which is from
	 * onResume at SENSOR_DELAY_GAME until onPause.
	 */
	public final SensorEventListener mySensorEventListener=new SensorEventListener(){
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		//当数据发生改变的时候调用
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				x=event.values[0];
				y=event.values[1];
				z=event.values[2];
			}
		}
	};
	
	/**
	 * Latest acceleration along x; with y and z it keeps its last value while the activity is
	 * paused.
	 */
	public float x;

	public float y;

	public float z;

}
