/*
 * Shows TransactionHistoryActivity as the first child of an ActivityGroup, which lets the history
 * tab host it in place. Children are started in the group's LocalActivityManager under string
 * tags, and the window of the one started last becomes the content. The tag stack follows those
 * starts so popTab can destroy the top child and reopen the previous one with its original intent.
 * A released back key is forwarded to onBackPressed.
 */
package com.quarotro.onebox.account.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.onebox.account.activity.TransactionHistoryActivity;

import java.util.Stack;

public class TransactionHistoryTabManager extends ActivityGroup {

    /**
     * Tags of started children in start order; the top tag names the child whose decor view is the
     * content.
     */
    private Stack<String> tabStack;
    LocalActivityManager activityManager;

    /**
     * When the back key is released, forward it to onBackPressed
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        // True is returned for every key, not only back, so each key-up counts as handled.
        return true;
    }

    /**
     * Removes the top Activity out of manager's stack and bring the lower one
     * to the top.
     */
    private void popTab() {
        // If this is the only tag, finish() is called and the pop below empties the stack,
        // skipping the restore.
        if (tabStack.size() == 1) {
            finish();
        }
        final LocalActivityManager manager = getLocalActivityManager();

        //Quit the current activity
        manager.destroyActivity(tabStack.pop(), true);

        if (tabStack.size() > 0) {
            //Bring the top Activity to front
            final Intent lastIntent = manager.getActivity(tabStack.peek()).getIntent();

            // Restarting the new top tag with its original intent brings that child's window back
            // for setContentView.
            final Window newWindow = manager.startActivity(tabStack.peek(), lastIntent);

            setContentView(newWindow.getDecorView());
        }
    }

    private void pushTab(final String tag, final Intent intent) {

        final Window window = getLocalActivityManager().startActivity(tag, intent);
        if (window != null) {
            tabStack.push(tag);
            setContentView(window.getDecorView());
        }
    }

    /**
     * Add a new Activity to the containing ActivityGroup
     */
    private void addTabClearTop(final String id, final Intent intent) {
        final Window window = getLocalActivityManager().startActivity(id,
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        if (window != null) {
            // add places the tag at the top of the Stack, matching what pushTab does with push.
            tabStack.add(id);
            setContentView(window.getDecorView());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.tabStack == null) {
            tabStack = new Stack<String>();
        }

        final String id = TransactionHistoryActivity.class.getName();
        final Intent intent = new Intent(this, TransactionHistoryActivity.class);
        final Window window = getLocalActivityManager().startActivity(id, intent);

        if (window != null) {
            tabStack.push(id);
            setContentView(window.getDecorView());
        }

        // Same LocalActivityManager that the calls above obtain through getLocalActivityManager.
        activityManager = getLocalActivityManager();
    }

}
