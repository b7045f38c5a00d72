/*
 * Base activity for dialog-style screens. Each instance is kept in a process-wide static list from
 * onCreate until close() or onDestroy, so the static queries can tell whether any dialog, or one
 * of a given class, is open. Closing notifies an optional delegate, drops the entry, finishes the
 * activity and calls the slide-down exit helper. getResources forces the font scale back to 1, so
 * these screens ignore the system font size setting.
 */
package com.seldanex.android.content.dialog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.content.helper.AnimationHelper;

import java.util.ArrayList;

public class BaseDialog extends AppCompatActivity {

    /**
     * Static, so it is shared across all dialogs in the process. Entries are removed by close()
     * and when the dialog is destroyed.
     */
    private static ArrayList<BaseDialog> shownDialogs = new ArrayList<BaseDialog>();

    protected DialogDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The contains check keeps at most one entry per instance.
        if(!shownDialogs.contains(this)){
            shownDialogs.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        // This covers activities finished without close(); removing an entry that close() already
        // dropped changes nothing.
        shownDialogs.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    /**
     * The delegate is called before the entry is removed, so isDialogExist still counts this
     * dialog inside onDialogClosed.
     */
    protected void close(){
        if(delegate != null){
            delegate.onDialogClosed(this);
        }

        if(shownDialogs.contains(this)){
            shownDialogs.remove(this);
        }

        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    public static boolean isDialogExist(Class dialog){
        boolean isExist = false;
        for(int i = 0; i < shownDialogs.size();i++){
            // Uses exact class identity, so an instance of a subclass of the given class does not
            // match.
            if(shownDialogs.get(i).getClass() == dialog){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public static boolean isDialogShown(){
        return (shownDialogs.size() > 0);
    }

    public interface DialogDelegate{
        default void onDialogClosed(BaseDialog dialog){

        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration is changed in place and pushed back with updateConfiguration, so later
        // calls usually find 1 and skip this block.
        if (configuration.fontScale != 1) {
            //Non-default font size
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
