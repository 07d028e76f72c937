/*
 * Stores a first-launch flag in a private preferences file; it reads as true until
 * setFirstTimeLaunch(false) is called.
 */
package app.ads.view;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
    SharedPreferences.Editor editor;
    Context context;

    SharedPreferences prefs;
    int mode = Context.MODE_PRIVATE;


    public FirstLaunchPrefs(Context context){
        this.context=context;
        prefs=this.context.getSharedPreferences("PrankGramSharedPreferencesName",mode);
        // One editor is made here and reused by every set call, and each set call commits
        // synchronously.
        editor=prefs.edit();
    }

    public void setFirstTimeLaunch(boolean b){
        editor.putBoolean("IsFirstTimeLaunch",b);
        editor.commit();

    }

    public boolean isFirstTimeLaunch(){
        return prefs.getBoolean("IsFirstTimeLaunch",true);

    }

}
