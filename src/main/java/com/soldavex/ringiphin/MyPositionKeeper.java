package com.soldavex.ringiphin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one int under key "index" in the private "index" preferences file. -1 means nothing has
 * been stored yet.
 */
public class MyPositionKeeper {
    Context context_temp;
    SharedPreferences.Editor editor_License;
    SharedPreferences sharedPref_index;

    int index;

    MyPositionKeeper(Context cc){
        this.context_temp=cc;
        sharedPref_index = cc.getSharedPreferences("index", Context.MODE_PRIVATE);
        index=sharedPref_index.getInt("index",-1);
    }


    public int getindex() {
        return index;
    }

    public void setindex(int _index) {
        this.index = _index;
        sharedPref_index = context_temp.getSharedPreferences("index", Context.MODE_PRIVATE);
        editor_License=sharedPref_index.edit();
        editor_License.putInt("index",index);
        // commit writes synchronously, so the value is on disk before setindex returns.
        editor_License.commit();
    }

    public boolean is_set(){
        boolean flag=false;
        if(index!=-1)
            flag=true;
        return flag;
    }



}
