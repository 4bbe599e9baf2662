/*
 * Runs CategoryActivity as an embedded child of this tab and tracks child activities by string id
 * in a stack. onCreate starts the root child through the LocalActivityManager and shows its
 * window. The private helpers start or destroy further children by id and show the window of the
 * child on top. Pressing Back or having a child finish leaves the group open and only shows the
 * logout toast.
 */
package com.quarotro.onebox.music.tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.quarotro.onebox.music.CategoryActivity;
import com.quarotro.onebox.music.MyToast;
import com.solmedor.stb.R;

import java.util.Stack;

public class CategoryTab extends ActivityGroup {
    /**
     * Holds child ids in start order. The last entry is the child whose window is shown, and it is
     * the key the manager uses to find or destroy that child.
     */
    private Stack<String> backStack;
    LocalActivityManager activityManager;

    /**********************************************************
     ***********************  Override  ***********************
     **********************************************************/
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (backStack == null) {
            backStack = new Stack<String>();
        }

        String activityID = CategoryActivity.class.getName();
        Intent activityIntent = new Intent(this, CategoryActivity.class);
        Window w = getLocalActivityManager().startActivity(activityID, activityIntent);

        // If no window comes back, nothing is pushed and no content view is set, so the stack
        // stays empty.
        if (w != null) {
            backStack.push(activityID);
            setContentView(w.getDecorView());
        }
        activityManager = getLocalActivityManager();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        // Returning true marks every key-up as handled, not only Back.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the tab; only a message is shown
        MyToast.showToast(this, getString(R.string.logout_app_message));
    }

    @Override
    public void finishFromChild(Activity child) {
        MyToast.showToast(this, getString(R.string.logout_app_message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**********************************************************
     ********************    END : Override    ****************
     **********************************************************/


    /**********************************************************
     ***********************  Private    **********************
     **********************************************************/
    private void addActivityClearTop(String tag, Intent intent) {
        // With FLAG_ACTIVITY_CLEAR_TOP set, the manager destroys any child already running under
        // this tag and starts a new one instead of reusing it.
        Window w = getLocalActivityManager().startActivity(tag, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (w != null) {
            backStack.add(tag);
            setContentView(w.getDecorView());
        }
    }

    private void pushActivity(String activityID, Intent activityIntent) {
        Window w = getLocalActivityManager().startActivity(activityID, activityIntent);
        if (w != null) {
            backStack.push(activityID);
            setContentView(w.getDecorView());
        }
    }

    private void popActivity() {
        if (backStack.size() == 1) {
            finish();
        }

        LocalActivityManager mlam = getLocalActivityManager();
        mlam.destroyActivity(backStack.pop(), true);
        if (backStack.size() > 0) {
            // Example: from [root, detail], detail is destroyed. Root's own start intent is then
            // passed back, so the manager returns root's existing window instead of creating a new
            // activity.
            Intent callback = mlam.getActivity(backStack.peek()).getIntent();
            View v = mlam.startActivity(backStack.peek(), callback).getDecorView();
            setContentView(v);
        }
    }
    /**********************************************************
     *****************  END : Private    **********************
     **********************************************************/
}
