// Stand-in for React Native's com.facebook.react.ReactActivity: an activity that shows the JS component it names.
// No JS engine runs in this build (see ReactInstanceManager), so only the member its subclasses write is kept.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
    /** The name of the JS component that the activity shows. */
    protected abstract String getMainComponentName();
}
