package com.soldavex.ringiphin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ringtone row under key "index" in its own private "index_ringtone" preferences file,
 * apart from MyPositionKeeper's play row. -1 means nothing has been stored yet.
 */
public class MyPositionKeeper_Ringtone {
    Context context;
    SharedPreferences.Editor editor_index;
    SharedPreferences sharedPref_index;

    int index;

    MyPositionKeeper_Ringtone(Context cc){
        this.context=cc;
        sharedPref_index = cc.getSharedPreferences("index_ringtone", Context.MODE_PRIVATE);
        index=sharedPref_index.getInt("index",-1);
    }


    public int getindex() {
        return index;
    }

    public void setindex(int _index) {
        this.index = _index;
        sharedPref_index = context.getSharedPreferences("index_ringtone", Context.MODE_PRIVATE);
        editor_index=sharedPref_index.edit();
        editor_index.putInt("index",index);
        editor_index.commit();
    }

    public boolean is_set(){
        boolean flag=false;
        if(index!=-1)
            flag=true;
        return flag;
    }

}
