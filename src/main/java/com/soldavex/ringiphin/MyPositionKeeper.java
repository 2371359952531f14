/*
 * Remembers the row last chosen for playback in the private "index" preferences file under key
 * "index". The value is loaded once when the object is built and written through on every setindex
 * call, and -1 means nothing has been stored yet.
 */
package com.soldavex.ringiphin;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPositionKeeper {
    Context context;
    SharedPreferences.Editor editor_index;
    SharedPreferences sharedPref_index;

    int index;

    MyPositionKeeper(Context cc){
        this.context=cc;
        sharedPref_index = cc.getSharedPreferences("index", Context.MODE_PRIVATE);
        index=sharedPref_index.getInt("index",-1);
    }


    public int getindex() {
        return index;
    }

    public void setindex(int _index) {
        this.index = _index;
        sharedPref_index = context.getSharedPreferences("index", Context.MODE_PRIVATE);
        editor_index=sharedPref_index.edit();
        editor_index.putInt("index",index);
        // commit() writes synchronously, so the row is on disk before setindex returns.
        editor_index.commit();
    }

    public boolean is_set(){
        boolean flag=false;
        if(index!=-1)
            flag=true;
        return flag;
    }



}
