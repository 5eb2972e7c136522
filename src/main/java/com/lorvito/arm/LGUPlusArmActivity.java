/*
 * Checks a usage right before it launches the game. If the allowed flag is already stored, it goes
 * straight to GameGradeActivity. Otherwise an AsyncTask binds to the ArmInterface service in the
 * com.lorvito.arm package, and the connection callback calls executeArm with AID. A result of 1
 * stores the allowed flag in preferences and starts the game. Any other code is turned into a
 * message in resMsg. A failed bind also sets resMsg, and onPostExecute shows that message in a
 * dialog whose OK button closes the activity.
 */
package com.lorvito.arm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.activity.GameGradeActivity;
import com.dranotro.lady_bug.controller.PreferenceManager;

public class LGUPlusArmActivity extends Activity
{
	private ArmInterface armInterface;
	private ArmInterfaceConnection armCon;
	private PreferenceManager preferenceManager;
	/**
	 * Holds the text for dialog 0; while it is null, onPostExecute shows no dialog.
	 */
	private String resMsg = null;
	/**
	 * Sent to executeArm to identify this app.
	 */
	private String AID = "YOUR_ARM_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		preferenceManager = PreferenceManager.getInstance();
		preferenceManager.getPreferences(this);

		// isAllowed is read only after getPreferences has loaded the stored values; when it is
		// true, no service call is made.
		if (preferenceManager.isAllowed())
		{
			doGame();
		}
		else
		{
			new AsyncUserChecking(this).execute();
		}

	}

	public class AsyncUserChecking extends AsyncTask<Void, Void, Void>
	{
		private Context context;
		private ProgressDialog progressDialog;

		public AsyncUserChecking(Context context)
		{
			this.context = context;
			// The progress dialog is shown in the constructor, on the thread that creates the
			// task, before the background work starts.
			progressDialog = ProgressDialog.show(context, "", "사용자 확인 중...");
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			runService();
			progressDialog.dismiss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			if (resMsg != null)
			{
				showDialog(0);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Returns true only when bindService succeeds for a new connection; the check result then
	 * arrives later in onServiceConnected. If a connection already exists, or the bind fails or
	 * throws, the connection is released, the not-installed message is set and false is returned.
	 */
	private boolean runService()
	{
		try
		{
			if (armCon == null)
			{
				armCon = new ArmInterfaceConnection();

				Boolean conRes = null;

				// The service is addressed by the interface class name, limited to the com.lorvito.arm
				// package.
				Intent armIntent = new Intent(ArmInterface.class.getName());
				armIntent.setPackage("com.lorvito.arm");
				// BIND_AUTO_CREATE creates the service if it is not running.
				conRes = this.bindService(armIntent, armCon, Context.BIND_AUTO_CREATE);
				if (conRes)
					return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			releaseService();
		}
		// releaseService clears armCon, so the next call builds a fresh connection.
		releaseService();

		// 대화상자는 onPostExecute에서 UI 스레드로 표시된다.
		resMsg = "연동 프로그램이 설치되어 있지 않습니다. 휴대폰 업그레이드를 수행해 주세요.";

		return false;
	}

	private void releaseService()
	{
		// Does nothing when armCon is already null, so it can be called more than once in a row.
		if (armCon != null)
		{
			unbindService(armCon);
			armCon = null;
		}
	}

	class ArmInterfaceConnection implements ServiceConnection
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder boundService)
		{
			// The binder is wrapped once and kept until onServiceDisconnected clears it.
			if (armInterface == null)
			{
				armInterface = ArmInterface.Stub.asInterface(boundService);
			}

			try
			{
				int res = armInterface.executeArm(AID);

				// 1 is the only value treated as success; every other value goes to onArmResult
				// for a message.
				if (res != 1)
				{
					onArmResult(res);
				}
				else
				{
					// 권한이 확인 되었을때
					releaseService();

					preferenceManager.setAllowed(true);
					preferenceManager.setPreferences(LGUPlusArmActivity.this);
					doGame();
				}
			}
			catch (Exception e)
			{
				// When the remote call throws, the connection is released and resMsg is left as it
				// was.
				e.printStackTrace();
				releaseService();
				return;
			}
			// This runs on both the error and the success paths; on success releaseService has
			// already run, so armCon is null here and nothing more is unbound.
			releaseService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			armInterface = null;
		}
	}

	public void onArmResult(int res)
	{
		// Each listed code gets its own message, and any code not listed gets the general error
		// message.
		switch (res)
		{

			case -268435452:
				resMsg = "사용권한이 확인되지 않았습니다. 휴대폰의 컨텐츠 관리자 -> 어플리케이션 메뉴에서 com.lorvito.arm을 다시 설치해 주세요.(4)";
				break;

			case -268435448:
				resMsg = "사용권한이 확인되지 않았습니다. 다시 시도해 주세요.(8)";
				break;

			case -268435447:
				resMsg = "구매이력이 확인되지 않았습니다. 고객센터(019114)로 문의하세요.(9)";
				break;

			case -268435446:
				resMsg = "OZ 스토어 사용권한이 등록되지 않았습니다. 가입 후 이용해주세요.(A)";
				break;

			case -268435444:
				resMsg = "사용권한 확인 시간을 초과하였습니다. 다시 시도해주세요.(C)";
				break;

			case -268435443:
				resMsg = "어플리케이션의 사용권한이 등록되지 않았습니다. 고객센터(019114)로 문의하세요.(D)";
				break;

			case -268435442:
				resMsg = "사용권한을 확인할 수 없습니다. 다시 시도해 주세요.(E)";
				break;

			case -268435439:
				resMsg = "단말의 사용권한을 확인할 수 없습니다.(11)";
				break;

			case -268435438:
				resMsg = "어플리케이션의 사용권한을 확인할 수 없습니다. 고객센터(019114)로 문의하세요.(12)";
				break;

			case -268435437:
				resMsg = "서비스 연결이 어렵습니다. 네트워크 설정을 Wifi또는 3G로 설정하시고 잠시 후 다시 시도해주세요.(13)";
				break;

			case -268435436:
				resMsg = "사용권한이 확인되지 않았습니다. 휴대폰의 컨텐츠 관리자 -> 어플리케이션 메뉴에서 com.lorvito.arm을 다시 설치해 주세요.(14)";
				break;

			default:
				resMsg = "예상치 못한 오류입니다. 다시 시도해 주세요.";
				break;

		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The dialog uses the current resMsg. It cannot be cancelled, so its only way out is OK,
		// which finishes the activity.
		return new AlertDialog.Builder(LGUPlusArmActivity.this)
				.setCancelable(false)
				.setTitle("알림")
				.setMessage(resMsg)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						finish();
					}
				})
				.create();
	}

	private void doGame()
	{
		Intent gameGradeActivityIntent = new Intent(LGUPlusArmActivity.this, GameGradeActivity.class);
		startActivity(gameGradeActivityIntent);
		// Finishing here takes this activity off the back stack, so Back from the game does not
		// return to the check.
		finish();
	}
}
