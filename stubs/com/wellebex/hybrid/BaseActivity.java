// Stand-in for the web-page container (not the vendor's code), written from the app's callers:
// the base of the app's pages. A page's HybridView reads the page's intent extras
// "backgroundColor" (an int colour) and "loadUrlTimeoutValue" (ms) when it loads an address.
package com.wellebex.hybrid;

import android.app.Activity;

public class BaseActivity extends Activity {
}
