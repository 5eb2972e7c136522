/*
 * Lets the game start only after a license check done by a bound IArmService. On creation it loads
 * stored preferences; if they mark the app as allowed it goes straight to GameGradeActivity,
 * otherwise it binds to the service, and the connection callback calls executeArm with the AID. A
 * result of 1 saves the allowed flag, so later launches skip the check, and starts the game; any
 * other code becomes a message in a dialog whose OK button closes the activity. The binding is
 * released after each check attempt.
 */
package com.skt.arm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.activity.GameGradeActivity;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.skt.arm.aidl.IArmService;

public class SKTArmActivity extends Activity {
        
    /**
     * Non-null from the bind request until releaseService; runArmService checks it to avoid
     * binding twice, and releaseService to avoid unbinding when no bind was made.
     */
    private ArmServiceConnection armCon;
    /**
     * Kept across connections and cleared only on disconnect, so a later onServiceConnected reuses
     * it instead of wrapping the new binder.
     */
    private IArmService service;
    private PreferenceManager preferenceManager;
    
    /**
     * Written by onArmResult just before showDialog and read by onCreateDialog to fill the dialog
     * text.
     */
    private String resMsg;

    private String AID = "YOUR_ARM_AID"; // AID 입력

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        preferenceManager = PreferenceManager.getInstance();
        // The preferences must be loaded before isAllowed is checked, or a stored grant would not
        // be seen.
        preferenceManager.getPreferences(this);
        
        if (preferenceManager.isAllowed()) {
            doGame();
        } else {            
            runArmService();
        }
    }

    private boolean runArmService(){
        try{
            if(armCon == null ){
                armCon = new ArmServiceConnection();
                // The boolean result of bindService is not checked, so if nothing matches this
                // intent no connection callback arrives and the activity stays on its layout.
                Intent i = new Intent(IArmService.class.getName());
                bindService(i, armCon, BIND_AUTO_CREATE);
            }
            // Also returns true when a binding already exists; onCreate ignores the result.
            return true;
        }catch(Exception e){
            releaseService();
            return false;
        }
    }
    
    private void releaseService(){
        if(armCon != null){
            unbindService(armCon);
            armCon = null;
        }
    }
    
    /**
     * Turns a failing executeArm code into the dialog text; any code not listed gets the default
     * message.
     */
    public void onArmResult(int res) {
        // ARM error codes; the suffix of each message is the code's low byte
        switch (res) {
            case -268435452:
                resMsg = "\uc77c\uc2dc\uc801\uc778 \uc7a5\uc560\ub85c \ub77c\uc774\uc120\uc2a4 \ubc1c\uae09\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc694.(04)";
                break;
            case -268435448:
                resMsg = "\uc77c\uc2dc\uc801\uc778 \uc7a5\uc560\ub85c \ub77c\uc774\uc120\uc2a4 \ubc1c\uae09\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc694.(08) ";
                break;
            case -268435447:
                resMsg = "\uc0c1\ud488 \uad6c\ub9e4\ub0b4\uc5ed \ud655\uc778\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc790\uc138\ud55c \uc0ac\ud56d\uc740 \uace0\uac1d\uc13c\ud130\ub85c \ubb38\uc758\ubc14\ub78d\ub2c8\ub2e4.(09) ";
                break;
            case -268435446:
                resMsg = "Tstore \ubbf8\uac00\uc785\ub41c \ub2e8\ub9d0\uc785\ub2c8\ub2e4. \uac00\uc785 \ud6c4 \uc774\uc6a9\uc744 \ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.(0A) ";
                break;
            case -268435444:
                resMsg = "\uc77c\uc2dc\uc801\uc778 \uc7a5\uc560\ub85c \ub77c\uc774\uc120\uc2a4 \ubc1c\uae09\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc694.(0C) ";
                break;
            case -268435443:
                resMsg = "\uc5b4\ud50c\ub9ac\ucf00\uc774\uc158\uc758 \ub77c\uc774\uc120\uc2a4 \uc815\ubcf4 \ud655\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4. \uc790\uc138\ud55c \uc0ac\ud56d\uc740 \uace0\uac1d\uc13c\ud130\ub85c \ubb38\uc758\ubc14\ub78d\ub2c8\ub2e4.(0D)";
                break;
            case -268435442:
                resMsg = "\uc77c\uc2dc\uc801\uc778 \uc7a5\uc560\ub85c \ub77c\uc774\uc120\uc2a4 \ubc1c\uae09\uc5d0  \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc694.(0E) ";
                break;
            case -268435438:
                resMsg = "\uc5b4\ud50c\ub9ac\ucf00\uc774\uc158\uc758 \uc815\ubcf4 \ud655\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4. \uc790\uc138\ud55c \uc0ac\ud56d\uc740 \uace0\uac1d\uc13c\ud130\ub85c \ubb38\uc758\ubc14\ub78d\ub2c8\ub2e4.(12)";
                break;
            case -268435439:
                resMsg = "\ud578\ub4dc\ud3f0 \ubc88\ud638\ub97c \ud655\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. USIM \uc7a5\ucc29\uc5ec\ubd80 \ud655\uc778 \ubc0f USIM \uc7a0\uae08\uc774 \ub41c \uacbd\uc6b0 \ud574\uc81c\ub97c \ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4. (11)" ;
                break;
            case -268435437:
                resMsg = "\ud578\ub4dc\ud3f0\uc5d0\uc11c \ub370\uc774\ud0c0 \ud1b5\uc2e0(3G, WIFI)\uc774 \ub418\uace0 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud578\ub4dc\ud3f0\uc758 \ub370\uc774\ud130 \ud1b5\uc2de \uc124\uc815\ubd80\ubd84\uc744 \ud655\uc778 \ud6c4 \uc7ac \uc2e4\ud589\uc744 \ud574 \uc8fc\uc2ed\uc2dc\uc694. (13)" ;
                break;    
            case -268435436:
                resMsg = "Tstore \uc804\uc6a9\ud504\ub85c\uadf8\ub7a8\uc774 \uc124\uce58 \ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. Tstore \uc804\uc6a9\ud504\ub85c\uadf8\ub7a8\uc744 \uc124\uce58\ud558\uc2de \ud6c4 \uc7ac\uc2e4\ud589\uc744 \ud574 \uc8fc\uc2ed\uc2dc\uc694. (14)" ;
                break;    
            default:
                resMsg = "\uc608\uc0c1\uce58 \ubabb\ud55c \uc624\ub958\uc785\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
                break;
        }
        
        // Dialog 0 is built by onCreateDialog only on its first showing and reused afterwards, so
        // its text comes from the resMsg current at that time.
        showDialog(0);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Not cancelable, so back cannot dismiss it; OK is the only way out, and it finishes the
        // activity without starting the game.
        return new AlertDialog.Builder(SKTArmActivity.this).setCancelable(false).setTitle("\uc54c\ub9bc")
                .setMessage(resMsg).setPositiveButton(R.string.alert_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                /* User clicked OK */
                                finish();
                            }
                        }).create();
        
    }
    
    private void doGame(){
        Intent gameGradeActivityIntent = new Intent(this, GameGradeActivity.class);
        startActivity(gameGradeActivityIntent);
        // Finishing removes this activity, so going back from the game does not land here.
        finish();
    }
    
    class ArmServiceConnection implements ServiceConnection {
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            if(service == null){
                service = IArmService.Stub.asInterface(boundService);
            }

            int res;
            try {
                // Any value other than 1 goes to onArmResult to pick a message.
                res = service.executeArm(AID);
                switch (res) {
                    case 1     : // 성공.
                        // armCon becomes null here, so the second releaseService after the switch
                        // does nothing on this path.
                        releaseService();
                        
                        // Saved so the next onCreate sees isAllowed and skips the service
                        // entirely.
                        preferenceManager.setAllowed(true);
                        preferenceManager.setPreferences(SKTArmActivity.this);
                        
                        doGame();
                        break;
                        
                    default :
                        onArmResult(res);
                }
            } catch (Exception e) {
                // An exception from the remote call unbinds and returns without showing a dialog,
                // leaving the activity on its layout.
                releaseService();
                return ;    
            }
            // For failure codes this is the only release; after success it finds armCon already
            // null.
            releaseService();
      }

      public void onServiceDisconnected(ComponentName name) {
          // Clearing it makes the next connection wrap the new binder instead of using the old
          // interface.
          service = null;
      }
    }
}
