/*
 * Hosts a screen with a share button and menu entries that log in to Facebook and post a fixed
 * test message to the user's feed through the Facebook SDK. The button calls shareToFacebook,
 * which stores the active session in a field, checks that publish permission was granted, and then
 * either asks for it through requestPublishPermissions or sends an asynchronous POST to the feed.
 * Login goes through loginToFacebook, and its callback only logs the new state. Each lifecycle
 * method forwards to a UiLifecycleHelper created in onCreate, so that helper must exist before any
 * later lifecycle call reaches it.
 */
package info.garrera.horoscope.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.nonsenselabs.android.util.aalogger.CLog;
import com.nonsenselabs.android.util.analytics.Analytics;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.ShareDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FacebookTestActivity extends BaseActivity
{
    /**
     * Static, so it is shared by every instance and the five-second throttle in
     * requestPublishPermissions also holds across a recreated activity. Its starting value of zero
     * lets the first request through.
     */
    private static long lastReauthRequestTime = 0;
    /**
     * The permissions a post needs. shareToFacebook checks them against the session's granted
     * list, and requestPublishPermissions asks for them.
     */
    private static final List<String> publishPermissions = Arrays.asList("publish_actions");

    @Override
    protected void setupContent() {
    }

    @Override
    protected void setupViews() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sharing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The share entry opens the app's share dialog and the Facebook entry starts login. Both
        // then fall through to the superclass, so its handling still runs and it decides the
        // return value.
        switch (item.getItemId()) {
            case R.id.menu_share:
                new ShareDialog(this).build().show();
                Analytics.trackEvent("V2_menu", "clicked", "Share");
                break;
            case R.id.menu_facebook:
                loginToFacebook();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean shouldShowAd() {
        return false;
    }

    // <editor-fold desc="FB specific login/posting stuff">

    private UiLifecycleHelper uiLifecycleHelper;
    /**
     * Set from Session.getActiveSession at the start of shareToFacebook and read by
     * requestPublishPermissions, so that method relies on shareToFacebook having run first.
     */
    private Session activeSession;

    /**
     * Given to the UiLifecycleHelper in onCreate, which reports session state changes to it.
     */
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * Set when publish permission is requested, and carried across recreation through
     * onSaveInstanceState and onCreate.
     */
    private boolean pendingPublishReauthorization = false;

    /**
     * Only logs the state. A state that is neither opened nor closed, such as one still opening,
     * falls to the last branch.
     */
    void onSessionStateChange(Session session, SessionState state, Exception exception){
        if(state.isOpened()){
            CLog.log(this, "Logged in...");
        } else if (state.isClosed()){
            CLog.log(this, "Logged out...");
        } else {
            CLog.log(this, "Unknown state: " + state);
        }
    }

    /**
     * Returns true only if every needed permission appears in the granted list, so an empty needed
     * list gives true. Example: needing publish_actions when only basic_info is granted returns
     * false.
     */
    private boolean containsAllPermissions(Collection<String> needed, Collection<String> granted){
        for(String p : needed)
            if(!granted.contains(p))
                return false;
        return true;
    }


    void requestPublishPermissions(){
        // throttle reauthorization requests so they cannot loop endlessly
        if(System.currentTimeMillis() - lastReauthRequestTime < 5000){
            CLog.log(this, "Too many request reauths in short period of time - canceling the loop");
            return;
        }
        // The time is recorded and the flag set before the request, so a request that throws still
        // counts toward the throttle. Example: a request at 10,000 ms blocks another at 13,000 ms,
        // since 3,000 is under 5,000, but allows one at 15,000 ms.
        lastReauthRequestTime = System.currentTimeMillis();
        pendingPublishReauthorization = true;
        try{
            Session.NewPermissionsRequest newPermissionsRequest = new Session
                    .NewPermissionsRequest(this, publishPermissions);
            // Any exception from the SDK call is logged and swallowed, so the caller gets no
            // signal that the request failed.
            activeSession.requestNewPublishPermissions(newPermissionsRequest);
        }catch(Exception e){
            CLog.logException(this, "Expected err here...", e);
        }
    }

    public void shareToFacebook(){
        activeSession = Session.getActiveSession();
        // Without an active session, nothing is posted and no login is started.
        if(activeSession == null){
            return;
        }

        List<String> permissions = activeSession.getPermissions();
        if(!containsAllPermissions(publishPermissions, permissions)){
            CLog.log(this, "Lacking permissions - initiating reauthorize");
            requestPublishPermissions();
        } else {
            Bundle params = createPostParams();
            Request.Callback callback = new Request.Callback() {
                @Override
                public void onCompleted(Response response) {
                    CLog.log(this, "Share request completed.");
                }
            };
            // Posts the parameters to the user's feed with the stored session. The request runs as
            // a background task, and its callback only logs completion whatever the response
            // holds.
            Request request = new Request(activeSession, "me/feed", params, HttpMethod.POST, callback);
            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
        }
    }

    /**
     * Used by both login paths in loginToFacebook. It logs, then passes the state on to the same
     * handler as the helper's callback.
     */
    private Session.StatusCallback loginCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            CLog.log(this, "call...");
            onSessionStateChange(session, state, exception);
        }
    };

    private Bundle createPostParams(){
        Bundle params = new Bundle();
        // The label is built from the app name string resource, so it follows the device's
        // language.
        params.putString("name", "via " + getString(R.string.app_name) + " for Android");
        params.putString("message", getShareMessage());
        params.putString("source", "http://www.publisher.example/dailyhoroscope/download/");
        return params;
    }

    // this is really a stub of something to share
    private String getShareMessage(){
        return "Facebook TEST - BODY";
    }

    public void loginToFacebook(){
        try{
            Session session = Session.getActiveSession();
            // A session that exists but is neither opened nor closed is opened in place for
            // reading with the basic_info permission. Every other case, including no session at
            // all, goes through openActiveSession with the login UI allowed.
            if (session != null && (session.isOpened()==false && session.isClosed()==false)) {
                Session.OpenRequest request = new Session.OpenRequest(this)
                        .setPermissions(Arrays.asList("basic_info"))
                        .setCallback(loginCallback);
                session.openForRead(request);
            } else {
                session = Session.openActiveSession(this, true, loginCallback);
                session.addCallback(loginCallback);
            }
        } catch (Exception e){
            CLog.logException(this, "Could not post to Facebook", e);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Lifecycle">

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The helper must receive the result so that the answer from the login or permission
        // screen reaches the session.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_test);

        Button buttonLogin = (Button)findViewById(R.id.facebook_share);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFacebook();
            }
        });

        // Restores the flag saved in onSaveInstanceState; on a fresh start it stays false.
        if(savedInstanceState != null){
            pendingPublishReauthorization = savedInstanceState.getBoolean("pendingPublishReauthorization", false);
        }

        // Created after the button is wired. onDestroy, onPause, onResume and onSaveInstanceState
        // all forward to it without a null check.
        uiLifecycleHelper = new UiLifecycleHelper(this, statusCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        uiLifecycleHelper.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
        uiLifecycleHelper.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();

        Session session = Session.getActiveSession();
        // On every resume, replays the current state to onSessionStateChange when the session is
        // opened or closed. A session still between states is left to the callbacks.
        if(session != null && (session.isOpened() || session.isClosed())){
            onSessionStateChange(session, session.getState(), null);
        }

        uiLifecycleHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putBoolean("pendingPublishReauthorization", pendingPublishReauthorization);

        uiLifecycleHelper.onSaveInstanceState(outState);
    }

    // </editor-fold>

}
